/*
 * Background service that downloads the files listed in a chapter's XML index to external storage.
 * Each intent names either one chapter (TYPE 1) or an array of chapters; for each, the index is
 * fetched from URL_PART1 + chapter + URL_PART2, every url element in it is downloaded into
 * Lingosmio/folder/chapter, and the folder is chosen from the learning language in
 * UserInfoConstants. Progress and busy state are published through static UserInfoConstants
 * fields, which are reset once the intent is handled. Chapter, folder and URL parts pass between
 * methods through instance fields.
 */
package com.info.lingosmio.services;

import android.app.IntentService;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import com.info.lingosmio.Help;
import com.info.lingosmio.constants.UserInfoConstants;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.URL;
import java.net.URLConnection;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class DownloadIntetntService  extends IntentService{

	private String downloadingType;
	private String foldername,chapter,urlPart1,urlPart2;
	/**
	 * IntentService handles intents one at a time on its worker thread, so the per-intent fields
	 * are not overwritten while an intent is being handled.
	 */
	public DownloadIntetntService(){
		super(DownloadIntetntService.class.getName());
		Log.e("chapter---------?", "service constructor");
	}

	@Override
	protected void onHandleIntent(Intent intent_download) {
		
		Log.e("chapter---------?", "service");
		if (intent_download!=null) {
			
			// If no language matches, foldername keeps its value from an earlier intent, or null
			// on the first.
			if(UserInfoConstants.str_learnLang.equalsIgnoreCase("spanish")) {foldername = "EngToSpn";}
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english")) {foldername = "SpnToEng";}
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_p")) {foldername = "PorToEng";}
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_h")) { foldername = "PorToEng";}
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("mandarin")) {foldername = "EngToMand";}	
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("mandarin_s")) { foldername = "SpnToMand";}	 
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_r")) {foldername = "PorToEng";} 
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_t")) {foldername = "PorToEng";} 
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("french")) {foldername = "EngToFrench";}
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_it")) {foldername = "SpnToEng";}
			
			
			urlPart1 = intent_download.getStringExtra("URL_PART1");
			urlPart2 = intent_download.getStringExtra("URL_PART2");
			downloadingType = intent_download.getStringExtra("TYPE");
			if(downloadingType.equalsIgnoreCase("1")){
				chapter = intent_download.getStringExtra("CHAPTER");
				// Example: DASH_BOARD 2 and CHAPTER 5 give 2_5.
				UserInfoConstants.downloading_chapter = intent_download.getStringExtra("DASH_BOARD")+"_"+chapter;
				downloadImageSound();
			}else{
				arr_chapter = intent_download.getStringArrayExtra("CHAPTER_ARRAY");
				for (int i = 0; i < arr_chapter.length; i++) {
					chapter = arr_chapter[i];
					subfolder1 = new File(	Environment.getExternalStorageDirectory() + "/Lingosmio/"+foldername+"/" + arr_chapter[i]);
					if (!subfolder1.exists()) {
						// mkdir creates only the last level, so Lingosmio/foldername must already
						// exist.
						subfolder1.mkdir();
					}
					// Example: 10 expected and 7 present re-fetches the whole chapter index, while
					// files already complete are skipped during copying; when the database yields
					// 0, a readable folder is never downloaded.
					if(subfolder1.listFiles() == null || subfolder1.listFiles().length < getNoOfFileInChaptor(arr_chapter[i])){
						downloadImageSound(); 
					}
				}
			}
			
			// Reached after all chapters, whether or not any download failed.
			UserInfoConstants.isDownloadingInProcess = false;
			UserInfoConstants.downloading_chapter = "";
			UserInfoConstants.downloading_count = 0;
		}
		
	}
	private  	File subfolder1;
	private String[] arr_chapter;
	/**
	 * Example: parts A/ and .xml with chapter " 3 " request A/3.xml, since the chapter is trimmed.
	 */
	public void downloadImageSound(){
		try {
			String url = "";
			
			url = urlPart1 + chapter.trim() + urlPart2;
			
			HttpClient httpclient = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(url);

			HttpResponse response1 = httpclient.execute(httpget);

			HttpEntity respEntity = response1.getEntity();

			String xml = EntityUtils.toString(respEntity);
			
			Document doc = getDomElement(xml);

			NodeList nl = doc.getElementsByTagName("url");
			
			for (int i = 0; i < nl.getLength(); i++) {
				Element e = (Element) nl.item(i);
				String value = getElementValue(e);
				// The file name is the last path segment, e.g. a/b/c.png saves as c.png.
				String[] name  = value.split("/");
				downloadFileFromUrl(value,name[name.length-1]);
				// Counted even when the copy failed, because downloadFileFromUrl logs its own
				// errors.
				UserInfoConstants.downloading_count++;
				Log.e("hi", value);
			}
			Log.e("hi", "hi");
		} catch (Exception e) {
			// A failure fetching or parsing the index, including a null document from
			// getDomElement, ends this chapter and resets the shared status early; the outer loop
			// still moves to the next chapter.
			e.printStackTrace();
			UserInfoConstants.isDownloadingInProcess = false;
			UserInfoConstants.downloading_chapter = "";
			UserInfoConstants.downloading_count = 0;
			Log.e("download error", String.valueOf(e.getMessage()));
		}
	}
	/**
	 * Parses the string into a DOM with external entities off; on any parse or configuration error
	 * it logs and returns null.
	 */
	public Document getDomElement(String xml) {

		Document adoc = null;
		try {

			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// don't resolve external entities in downloaded XML
			try {
				dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException ignored) {
			}
			// If a feature above is unsupported, the error is ignored and parsing goes on with
			// only this setting.
			dbf.setExpandEntityReferences(false);
			DocumentBuilder db = dbf.newDocumentBuilder();
			InputSource is = new InputSource();
			is.setCharacterStream(new StringReader(xml));

			adoc = db.parse(is);
		}

		catch (ParserConfigurationException e) {
			Log.e("Error: 1", e.getMessage());

		} catch (SAXException e) {
			Log.e("Error: 2", e.getMessage());
		} catch (IOException e) {
			Log.e("Error:3 ", e.getMessage());
		}
		return adoc;
	}

	/**
	 * Returns the first direct text child's value; a null node, a childless one, or one whose
	 * children are only CDATA or elements gives an empty string.
	 */
	public final String getElementValue(Node elem) {

		if (elem != null) {
			if (elem.hasChildNodes()) {
				for (Node child = elem.getFirstChild(); child != null; child = child
						.getNextSibling()) {

					if (child.getNodeType() == Node.TEXT_NODE) {
						return child.getNodeValue();
					}
				}
			}
		}
		return "";
	}
	long total;
	public synchronized void  downloadFileFromUrl(String _url, String _name) {  
		try {  
			URL url = new URL(_url);
			String name = _name;

			URLConnection conection = url.openConnection();  
			conection.connect();  
			// used to skip files that are already fully downloaded
			int lenghtOfFile = conection.getContentLength();  

			// A second connection is opened for the body; the first served only to read the
			// length.
			InputStream input = new BufferedInputStream(url.openStream(), 8192);
			try {
			File file =  new File(Environment.getExternalStorageDirectory() 
					+ "/Lingosmio/"+foldername+"/"+chapter+"/"+name); 

			// Example: a server length of 5000 and a local length of 3000 rewrites the file from
			// the start; equal lengths skip it; an unknown length of -1 always downloads.
			if(lenghtOfFile < 0 || file.length() < lenghtOfFile){
				OutputStream output = new FileOutputStream(	file);  
				try {

				byte data[] = new byte[1024];   

				total = 0;
				int count;  
				while ((count = input.read(data)) != -1) {  
					total += count;  

					output.write(data, 0, count);  
				}  

				output.flush();  
				} finally {
				output.close();  
				}
			}
			} finally {
				input.close();   
			}
		} catch (Exception e) {  
			Log.e("errror", e.toString());
		}  

	}
	
	/**
	 * Reads total_no for the trimmed chapter name and parses it as an int; no matching row or any
	 * exception gives 0.
	 */
	public int getNoOfFileInChaptor(String  chaptor){
		int total = 0;
		try {
			Help helper = new Help(this);
			SQLiteDatabase database = helper.getReadableDatabase();
			
			String sql = "select total_no from image_sound_total_hindi2eng where chapter_name=?";
			Cursor cursor = database.rawQuery(sql, new String[]{chaptor.trim()});
			
			if(cursor.getCount() > 0){
				cursor.moveToFirst();
				total = Integer.parseInt(cursor.getString(cursor.getColumnIndex("total_no")));
				Log.i("@@@@@@@@@@@@@@@@@@@@cursor.getCount()@@@@@@@@@@@@@@@@@@@@@", "cursor.getCount() = "+cursor.getCount());
			}
			
			
			
			Log.i("@@@@@@@@@@@@@@@@@@@@chaptor@@@@@@@@@@@@@@@@@@@@@", ""+chaptor);
			Log.i("@@@@@@@@@@@@@@@@@@@@total@@@@@@@@@@@@@@@@@@@@@", ""+total);
			
			cursor.close();
			database.close();
			helper.close();
		} catch (Exception e) {
		}
		return total;
	}
}
