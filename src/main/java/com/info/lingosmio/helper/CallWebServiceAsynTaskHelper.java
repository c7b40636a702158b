/*
 * Runs one server call off the UI thread and returns the raw response string to the calling
 * context. The network is checked before work starts; doInBackground calls ServiceHandler with or
 * without parameters while an optional progress dialog shows, and onPostExecute dismisses the
 * dialog and passes the result to the context through
 * CallWebServiceAsynTaskHelperDoneCallBackInterface, which the context must implement.
 */
package com.info.lingosmio.helper;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.info.lingosmio.ServiceHandler;

import java.util.List;

import org.apache.http.NameValuePair;

public class CallWebServiceAsynTaskHelper extends AsyncTask<Void, Void, Void> {

	private Context context;
	private ProgressDialog pDialog;
	private String url;
	private int int_method;
	private List<NameValuePair> params;
	private boolean isInternet;
	private boolean progressDialogDisplayFlag = true;
	private String msgOnDialog = "";
	private String noInternet_msg = "";
	/**
	 * Stays "" unless a call returns something, so the callback receives "" when offline or when
	 * the call throws.
	 */
	String response = "";

	public CallWebServiceAsynTaskHelper(Context context, String url,
			List<NameValuePair> params, String method,
			boolean progressDialogDisplayFlag, String msgOnDialog,
			String noInternet_msg) {
		super();
		try {
			this.context = context;
			this.url = url;
			this.params = params;
			this.progressDialogDisplayFlag = progressDialogDisplayFlag;
			this.msgOnDialog = msgOnDialog;
			this.noInternet_msg = noInternet_msg;
			// GET maps to 1 and POST to 2; any other text leaves 0, and exceptions in this
			// constructor are swallowed.
			if (method.equalsIgnoreCase("GET")) {

				int_method = 1;

			} else if (method.equalsIgnoreCase("POST")) {

				int_method = 2;

			}
			pDialog = new ProgressDialog(context);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onPreExecute() {
		try {
			CheckInternet check = new CheckInternet();
			// Checked on the UI thread before the background step; false makes doInBackground skip
			// the server call.
			isInternet = check.isNetworkAvailable(context);

			if (progressDialogDisplayFlag) {
				pDialog.setMessage(msgOnDialog);
				pDialog.setCancelable(false);
				pDialog.show();
			}
			super.onPreExecute();
		} catch (Exception e) {
			if (pDialog != null) {
				if (pDialog.isShowing())
					pDialog.dismiss();
			}
		}
	}

	@Override
	protected Void doInBackground(Void... arg0) {
		try {
			if (isInternet) {
				ServiceHandler serverService = new ServiceHandler();

				if (params == null) {
					response = serverService.makeServiceCall(url,
							int_method);
				} else {
					response = serverService.makeServiceCall(url,
							int_method, params);
				}
			}
		} catch (Exception e) {

			e.printStackTrace();
			Log.v("Complaint Error", e.toString());
			if (pDialog.isShowing())
				pDialog.dismiss();
		}

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		try {

			if (pDialog.isShowing())
				pDialog.dismiss();

			Log.i("Result", response + "");

			// call back method
			CallWebServiceAsynTaskHelperDoneCallBackInterface ifaceObj = (CallWebServiceAsynTaskHelperDoneCallBackInterface) context;
			// The cast above throws for a context that does not implement the interface, and the
			// outer catch then skips both callback and toast. This inner try keeps a failing
			// callback from stopping the toast.
			try {
				ifaceObj.CallWebServiceAsynTaskHelperDoneCallBackInterface_callBackMethod(response);
			} catch (Exception e) {
				Log.e("Result", "Callback failed", e);
			}

			// end call back method

			if (!isInternet) {
				// The callback has already run with the empty response before this toast shows.
				Toast.makeText(context, noInternet_msg, Toast.LENGTH_LONG)
						.show();
			}

		} catch (Exception e) {
			if (pDialog.isShowing())
				pDialog.dismiss();
		}
	}

	public interface CallWebServiceAsynTaskHelperDoneCallBackInterface {
		// called when server call done
		public void CallWebServiceAsynTaskHelperDoneCallBackInterface_callBackMethod(
				String response);
	}

	/**
	 * Returns "" until doInBackground has stored a result.
	 */
	public String getResponse() {
		return response;
	}

}
