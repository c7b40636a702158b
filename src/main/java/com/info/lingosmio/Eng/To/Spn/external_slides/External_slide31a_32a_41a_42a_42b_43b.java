/*
 * Draws a grammar table for one of several chapter slides. The launching intent names the chapter
 * and slide, dataAccordingChaptersAndslides picks the matching heading and string grid, and
 * setDataInUI turns each grid row into a horizontal row of text cells inside layout1. The chapter
 * and slide values are read and trimmed before the table is chosen. The table must be chosen
 * before setDataInUI runs, since that method only walks dataArray. Like the other slides, it bumps
 * the shared chapter progress counter on fresh creation, finishes on Next and routes Back through
 * the exit confirmation helper.
 */
package com.info.lingosmio.Eng.To.Spn.external_slides;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

public class External_slide31a_32a_41a_42a_42b_43b extends Activity {
	Button btnNext;
	ProgressBar chapter_progress;
	LinearLayout layout1;
	TextView textView_chapProgress_per;
	TextView txtV_heading;
	/**
	 * Slide numbers from the 'slideno' extra; only the first element takes part in choosing a
	 * table.
	 */
	String[] aaa_slide;
	String chapter;
	private HashMap<String, String> hmap_TextTranslation;
	/**
	 * Rows of the table to draw; rows may have different lengths, and each row is drawn with
	 * exactly as many cells as it holds.
	 */
	String[][] dataArray;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.external_slide31a_32a_41a_42a_42b_43b);
		
		hmap_TextTranslation = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		String chapterTitle = hmap_TextTranslation.get("Chapter")+" "+UserInfoConstants.origionalChapterName;
		mActionBar.setTitle("           "+chapterTitle);
		

		
		if(getIntent()!=null){
			
			aaa_slide=getIntent().getStringArrayExtra("slideno");
			chapter=getIntent().getStringExtra("chaptorNo");
			
			Log.e("chapter", "chapte"+chapter);
			Log.e("slide", "slide"+aaa_slide[0]);
			
			
			// Trimming lets padded extras such as ' 41a ' still match the comparisons in
			// dataAccordingChaptersAndslides.
			chapter=chapter.trim();
			for (int i = 0; i < aaa_slide.length; i++) {
				
				aaa_slide[i]=aaa_slide[i].trim();
				
			}
		}
		
		layout1=(LinearLayout)findViewById(R.id.linearLayout1);
		txtV_heading=(TextView)findViewById(R.id.textView_heading);
		btnNext = (Button) findViewById(R.id.btnnextexternalslide);
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);

		// Counted once per fresh creation; recreation from saved state leaves the shared counter
		// alone.
		if(savedInstanceState==null)
			UserInfoConstants.slideCountForChapterProgress = UserInfoConstants.slideCountForChapterProgress+1;

		// A zero total skips the percent; otherwise, e.g. 4 of 16 slides shows 25%.
		if(UserInfoConstants.totalSlideForChapterProgress != 0){

			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);

			textView_chapProgress_per.setText(((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress)+"%");

		}
		
		
		
		btnNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

		// Order matters: the heading and dataArray are set first, then drawn.
		dataAccordingChaptersAndslides();
		setDataInUI();
		

		
	}
	@Override
	public void onBackPressed() {
		Exit_Confirmation_Dialog.showNetworkAlert(External_slide31a_32a_41a_42a_42b_43b.this);
	}
	
	
	/**
	 * Chapter is matched case-insensitively. Chapter 31a ignores the slide number, while 32a and
	 * 43b hold two tables each, told apart by the first slide number. For example, chapter '32A'
	 * with slide '15' selects the negative-command table, and with slide '1' the affirmative one.
	 */
	private void dataAccordingChaptersAndslides() {
	
		
		if(chapter.equalsIgnoreCase("31a")){
			
			dataArray = new String[][] {
					
					{   "Persona", "AR", "ER" , "IR"},
					{ "Usted" ,"E ", " A", "A"},
					{"Ustedes", "En", "An", "An" },
			};
		
			
            txtV_heading.setText("Commands");
			
		}else if(chapter.equalsIgnoreCase("32a")&&aaa_slide[0].equalsIgnoreCase("15")){
			
			dataArray = new String[][] {
					
					{   "Person", "Ar ", "Er" , "Ir"},
					{ "Tú" ,"Es", "As", "As"},
					{"Vosotros/as ", "Éis", "Ais", "Áis" },
			};
			
            txtV_heading.setText("When we give a command in the negative way then it follows the following pattern:");
			
		}else if(chapter.equalsIgnoreCase("32a")&&aaa_slide[0].equalsIgnoreCase("1")){
			
			dataArray = new String[][] {
					
					{   "Person","Ar ", "Er" , "Ir"},
					{"Tú" ,"A",  "E", "E" },
					{"Vosotros/as ", "Ad", "Ed", "Id" },
			};
			
            txtV_heading.setText("In the previous lesson we learned about formal commands, in this lesson we are going to learn ' informal commands'.. When we give a command in an affirmative way then it follows the following pattern :");
			
		}else if(chapter.equalsIgnoreCase("41a")&&aaa_slide[0].equalsIgnoreCase("1")){
			
			// Rows vary in length: only the Tú, Ud. and Nosotros rows carry a third cell, holding
			// the ending rule and the '+' sign, so that column shows only on those middle rows.
			dataArray = new String[][] {
					
					{"Estar(to be)"},
					{ "Yo" ,"Estaba"},
					{"Tú " , "Estabas", "ar – ando"},
			    	{ "Ud./él/ella" ,"Estaba", "+"},
			    	{  "Nosotros/as" , "Estábamos", "er/ir- iendo"},
			    	{ "Vosotros/as", "Estabais"},
			    	{ "Uds./ellos/ellas" ,"Estaban"}
			};
			
              txtV_heading.setText("For past progressive tense, the past tense form of “estar” (to be) is used along with the present continuous (ando/iendo) form of the ar, er and ir verbs.");
			
		}else if(chapter.equalsIgnoreCase("42a")&&aaa_slide[0].equalsIgnoreCase("1")){
			

			
			// Empty strings fill cells so the header and first row still have three cells and the
			// verb forms stay in the second column.
			dataArray = new String[][] {

					{"", "Haber (To have)", ""},
					{"Yo" , "He(I have)", ""},
					{"Tú " , "Has(You have)", "ar -ado"},
					{  "Ud./él/ella", "Ha(He / She has)", "+"},
					{ "Nosotros/as", "Hemos(We have)", "er/ir – ido"},
					{ "Vosotros/as" , "Habéis(You have)"},
					{  "Uds./ellos/ellas" , "Han(They have)"}
			};
			
			
			
            txtV_heading.setText("The present perfect tense in Spanish is called 'pretérito perfecto compuesto'.  An auxiliary verb “Haber” is used to express this.");
			
		}else if(chapter.equalsIgnoreCase("42b")&&aaa_slide[0].equalsIgnoreCase("1")){
			

			dataArray = new String[][] {

					{"", "Haber", ""},
					{"Yo" , "Había", ""},
					{"Tú " , "Habías", "ar -ado"},
					{  "Ud./él/ella", "Había", "+"},
					{ "Nosotros/as", "Habíamos", "er/ir-ido"},
					{ "Vosotros/as" , "Habíais", ""},
					{  "Uds./ellos/ellas" , "Habían", ""}
			};
			
			
			
            txtV_heading.setText("For past perfect imperfect form of 'Haber' is used  ");
			
		}else if(chapter.equalsIgnoreCase("43b")&&aaa_slide[0].equalsIgnoreCase("1")){
			

			dataArray = new String[][] {

					{"Persona (Person)", "Venir (to come) ", "Tener (to have)" , "Salir (to leave)"},
					{"Yo" , "Vendré", "Tendré", "Saldré"},
					{"Tú " , "Vendrás", "Tendrás ", "Saldrás"},
					{  "Ud./él/ella", "Vendrá", "Tendrá", "Saldrá"},
					{ "Nosotros/as", "Vendremos", "Tendremos" , "Saldremos"},
					{ "Vosotros/as" , "Vendréis", "Tendréis", "Saldréis"},
					{  "Uds./ellos/ellas" , "Vendrán", "Tendrán",  "Saldrán"}
			};
			
			
			
            txtV_heading.setText("Irregular verbs for future tense: Here are some useful irregular verbs.  :");
			
		}else if(chapter.equalsIgnoreCase("43b")&&aaa_slide[0].equalsIgnoreCase("7")){
			

			dataArray = new String[][] {

					{"Persona\t (Person)", "Decir (to say) ", "Querer (to want)" , "Hacer (to do)"},
					{"Yo" , "Diré", "Querré", "Haré"},
					{"Tú " , "Dirás", "Querrás", "Harás"},
					{  "Ud./él/ella ", "Dirá ", "Querrá", "Hará"},
					{ "Nosotros/as ", "Diremos", "Querremos" , "Haremos"},
					{ "Vosotros/as " , "Diréis", "Querréis", "Haréis"},
					{  "Uds./ellos/ellas ", "Dirán",   "Querrán",  "Harán"}
			};
			
			
			
            txtV_heading.setText("");
			
		}
		
		
		
	}

	/**
	 * Builds one horizontal LinearLayout per dataArray row, gray and with a 20 pixel top margin,
	 * and adds a TextView per string at text size 18. The first cell in a row uses params2 with
	 * weight 0.8 and the rest use params3 with weight 1.0, so the label column is weighted
	 * differently from the value columns. The same three params objects are shared by every row
	 * and cell.
	 */
	private void setDataInUI() {

		// Row layout: full width, wrapped height, centered.
		
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams
					(LinearLayout.LayoutParams.MATCH_PARENT, 
							LinearLayout.LayoutParams.WRAP_CONTENT);
		

		params1.setMargins(0, 20, 0, 0);
		params1.gravity=Gravity.CENTER;

		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams
				(-1, -2, 0.8f);
		params2.setMargins(0, 0, 0, 0);

		LinearLayout.LayoutParams params3= new LinearLayout.LayoutParams
				(-1,-2,1.0f);
		params3.setMargins(2, 0, 0, 0);
		params3.gravity=Gravity.RIGHT;

		boolean firstCell=true;




		// Iterating through the Array
		for(String[] str_arr: dataArray) {

			// A new LinearLayout defaults to horizontal orientation, so the cells of a row sit
			// side by side.
			LinearLayout layout_main=new LinearLayout(this);
			layout_main.setBackgroundColor(Color.parseColor("#eeeeee"));
			layout_main.setLayoutParams(params1);
			layout1.addView(layout_main);

			Log.e("------inside5555----", "--inside5555---");
			// Iterating through the array data

			for (String str : str_arr) {
				Log.e("------inside4444----", "--inside44444---");
				// Creating a new TextView for each cell 
				//  and setting appropriate text.
				TextView txtV = new TextView(this);
				txtV.setText(str);
				txtV.setTextSize(18);
				if(firstCell){
					txtV.setLayoutParams(params2);
					firstCell=false;
				}else{
					txtV.setLayoutParams(params3);
				}


				layout_main.addView(txtV);

			}
			// Reset so the next row's first string again gets the label params.
			firstCell=true;
		}
		
	}
}
