/*
 * Collects a subject and comment, checks that both are filled in, and hands them to the host
 * activity for sending instead of making the request itself. Sending goes ahead for the
 * "english_t" learning language or when test_permission is set; otherwise the host activity is
 * asked to open the premium screen. The host activity must implement both
 * NavigateToGetPremiumInteface and ContactUsFragmentCallBackInterFace, since it is cast to each.
 */
package com.info.lingosmio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.NavigateToGetPremiumInteface;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/*
 * Fragment for sending a subject and comment to the contact-us service.
*/


public class Contact_Fragment extends Fragment {
	 
    private EditText edtMailSubject, edtMailDescription;
    private Button btnMailSend;
    /**
     * Translated labels for the learning language; also read when the error toast is shown.
     */
    private HashMap<String, String> hmap_learnLang;
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
            Bundle savedInstanceState) { 
        View rootView = inflater.inflate(R.layout.contact_send_mail, container, false);
       
        btnMailSend = (Button) rootView.findViewById(R.id.btnSendMail);
        edtMailSubject =  (EditText) rootView.findViewById(R.id.editText_MailSubject);
        edtMailDescription =  (EditText) rootView.findViewById(R.id.editText_MailDescription);
        TextView txtV_heading = (TextView) rootView.findViewById(R.id.contactHeading);
        hmap_learnLang = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
        txtV_heading.setText(hmap_learnLang.get("contact_us"));
        edtMailDescription.setHint(hmap_learnLang.get("comment"));
        edtMailSubject.setHint(hmap_learnLang.get("subject"));
        btnMailSend.setText(hmap_learnLang.get("send_msg"));
        
        btnMailSend.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Text is trimmed before the check, so a field holding only spaces counts as empty
				// and brings up the error toast.
				if(edtMailSubject.getText().toString().trim().length()==0 || edtMailDescription.getText().toString().trim().length()==0){
                    Toast.makeText(Contact_Fragment.this.getActivity(), Html.fromHtml(hmap_learnLang.get("error_sending")), Toast.LENGTH_LONG).show();
                }
                else{
                	// "english_t" skips the test_permission check and sends straight away.
                	if (UserInfoConstants.str_learnLang.equalsIgnoreCase("english_t")) {
                		 callWebService();
					}else{
						 if(UserInfoConstants.test_permission){
		                     callWebService();
		                    }else {
		                    	//Navigate to Get Premium Fragment
		                    	NavigateToGetPremiumInteface navigateToGetPremiumInteface = (NavigateToGetPremiumInteface)Contact_Fragment.this.getActivity();
		                    	navigateToGetPremiumInteface.navigateToGetPremiumFragment();
		                    }
					}
                   
                }
			}
		});
        return rootView;
    }
    /**
     * Implemented by the host activity, which receives the form fields, the endpoint URL and the
     * request method to use.
     */
    interface ContactUsFragmentCallBackInterFace{
        public void contactUsFragmentCallBackInterFaceMethod(List<NameValuePair> nameValuePairs,String url,String purpose);
    }
    private void callWebService(){
        // Three pairs, in this order: usr_id, subject and commentsText; both texts are trimmed as
        // in the check above.
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();    
        nameValuePairs.add(new BasicNameValuePair("usr_id", UserInfoConstants.user_id));
        nameValuePairs.add(new BasicNameValuePair("subject", edtMailSubject.getText().toString().trim()));
        nameValuePairs.add(new BasicNameValuePair("commentsText", edtMailDescription.getText().toString().trim()));
        // If the host activity does not implement this interface, the cast throws
        // ClassCastException.
        ContactUsFragmentCallBackInterFace contactUsCallBackInterFace =(Contact_Fragment.ContactUsFragmentCallBackInterFace)  getActivity();
        contactUsCallBackInterFace.contactUsFragmentCallBackInterFaceMethod(nameValuePairs, "https://www.lessons.example/app_contact_us/", "POST");
    }
}
