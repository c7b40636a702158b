/*
 * Runs one server call off the UI thread like the general helper, but reports the response through
 * responseTapJoyFromLingosMioServer. The network check runs on the worker thread inside
 * doInBackground, and the constructor and onPostExecute have no try, so a null method or a context
 * that does not implement the interface throws out of them.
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

public class CallWebServiceForTapJoyAsynTaskHelper extends
		AsyncTask<Void, Void, Void> {
	private Context context;
	private ProgressDialog pDialog;
	private String url;
	private int int_method;
	private List<NameValuePair> params;
	private boolean isInternet;
	private boolean progressDialogDisplayFlag = true;
	private String msgOnDialog = "";
	private String noInternet_msg = "";
	String response = "";

	public CallWebServiceForTapJoyAsynTaskHelper(Context context, String url,
			List<NameValuePair> params, String method,
			boolean progressDialogDisplayFlag, String msgOnDialog,
			String noInternet_msg) {
		super();

		this.context = context;
		this.url = url;
		this.params = params;
		this.progressDialogDisplayFlag = progressDialogDisplayFlag;
		this.msgOnDialog = msgOnDialog;
		this.noInternet_msg = noInternet_msg;
		// GET maps to 1 and POST to 2, anything else leaves 0; a null method throws here.
		if (method.equalsIgnoreCase("GET")) {

			int_method = 1;

		} else if (method.equalsIgnoreCase("POST")) {

			int_method = 2;

		}

		pDialog = new ProgressDialog(context);
	}

	@Override
	protected void onPreExecute() {

		if (progressDialogDisplayFlag) {
			pDialog.setMessage(msgOnDialog);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(Void... arg0) {
		try {
			CheckInternet check = new CheckInternet();
			// Set here on the worker thread; onPostExecute reads it only after this step ends.
			isInternet = check.isNetworkAvailable(context);
			if (isInternet) {
				ServiceHandler serverService = new ServiceHandler();
				// ServiceHandler for service call to server
				if (params == null) {
					response = serverService.makeServiceCall(url,
							int_method);
				} else {
					response = serverService.makeServiceCall(url,
							int_method, params);
				}
			} // END IF
		} catch (Exception e) {

			// A failed call leaves response as "", which is still passed to the callback.
			e.printStackTrace();
			Log.v("Complaint Error", e.toString());
		}

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);

		if (pDialog.isShowing())
			pDialog.dismiss();

		Log.i("Result", response);

		// call back method
		CallWebServiceForTapJoyAsynTaskHelperDoneCallBackInterface ifaceObj = (CallWebServiceForTapJoyAsynTaskHelperDoneCallBackInterface) context;
		// The cast just above throws if the context lacks the interface, so neither the callback
		// nor the toast runs.
		ifaceObj.responseTapJoyFromLingosMioServer(response);

		// end call back method

		if (!isInternet) {
			// Shown after the callback has already received the empty response.
			Toast.makeText(context, noInternet_msg, Toast.LENGTH_LONG).show();
		}

	}

	public interface CallWebServiceForTapJoyAsynTaskHelperDoneCallBackInterface {
		// called when server call done
		public void responseTapJoyFromLingosMioServer(String response);
	}

}
