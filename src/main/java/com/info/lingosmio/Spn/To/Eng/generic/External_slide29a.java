/*
 * Shows one of two grammar slides of chapter 29a. Each slide has explanatory text, an English
 * example and a wrong variant, two images and two narration clips, with the text picked by the
 * learner's language. onCreate reads the chapter and slide from the Intent, fills the per-language
 * fields in dataAccordingChapters, pushes them to the views in setDataInUI, and advances the
 * shared chapter progress counters in UserInfoConstants. Slide "13" has a second stage that the
 * Next button swaps in. Slide "19" instead shows note popups through one reused
 * AlertDialog.Builder. Pending Runnables and the single MediaPlayer are fields so that onDestroy
 * can cancel and release them.
 */
package com.info.lingosmio.Spn.To.Eng.generic;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

public class External_slide29a extends Activity {

	/**
	 * tv4 and tv5 hold the English examples and also act as replay buttons for the two narration
	 * clips.
	 */
	TextView tv1, tv2, tv3, tv4, tv5;
	ImageView iv1, iv2, ivpopup1, ivpopup2;
	/**
	 * Popup messages are only assigned in the slide "19" branches.
	 */
	String str_popup1, str_popup2;
	Button button;
	/**
	 * Taken from the "slideno" Intent extra; only element 0 is ever compared against a slide
	 * number.
	 */
	String slideNo[];
	ProgressBar chapter_progress;
	MediaPlayer mediaPlayer;
	/**
	 * Set once slide 13 has moved to its second stage, so the next press of the button finishes
	 * the activity instead of advancing again.
	 */
	boolean finish_flag = false;
	String chaptorNo;
	HashMap<String, String> hmap_textTranslationThroughLang;
	/**
	 * imgResource1/2 are the first-stage images, and imgResource11/21 the slide 13 second-stage
	 * images.
	 */
	int imgResource1, imgResource2, imgResource11, imgResource21;
	TextView textView_chapProgress_per;
	LinearLayout layout;
	/**
	 * Lets closing the first popup open the second popup automatically only once, so later closes
	 * do not keep chaining dialogs.
	 */
	boolean secondPopup = true;
	/**
	 * s31, s41 and s51 replace s3, s4 and s5 in the slide 13 second stage.
	 */
	String s1, s2, s3, s4, s5, s31, s41, s51;
	/**
	 * Always two base names: index 0 is played first and by tapping tv4, and index 1 follows it
	 * and is played by tapping tv5.
	 */
	String[] arr_soundName;
	/**
	 * Kept as fields so that pending posts can be cancelled with removeCallbacks, both when a
	 * stage changes and in onDestroy.
	 */
	Runnable nextStageRunnable, secondClipRunnable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.external_slide29a_engtospn);
		slideNo = this.getIntent().getStringArrayExtra("slideno");
		chaptorNo = this.getIntent().getStringExtra("chaptorNo");
		// The map supplies UI words such as "Chapter" and "Close" in the learner's language.
		hmap_textTranslationThroughLang = new TextTranslationAccordingLangToLang()
				.getText(UserInfoConstants.str_learnLang);

		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar
				.setTitle("           "
						+ hmap_textTranslationThroughLang.get("Chapter")
						+ " 29a");

		tv1 = (TextView) findViewById(R.id.textView1);
		tv2 = (TextView) findViewById(R.id.textView2);
		tv3 = (TextView) findViewById(R.id.textView3);
		tv4 = (TextView) findViewById(R.id.textView4);
		tv5 = (TextView) findViewById(R.id.textView5);
		iv1 = (ImageView) findViewById(R.id.img_view1);
		iv2 = (ImageView) findViewById(R.id.img_view2);
		ivpopup1 = (ImageView) findViewById(R.id.img_viewPopup1);
		ivpopup2 = (ImageView) findViewById(R.id.img_viewPopup2);
		button = (Button) findViewById(R.id.btnnextexternalslide);
		layout = (LinearLayout) findViewById(R.id.linearLayout1);

		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);

		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The content is hidden on every press, so the one-second delay below shows an
				// empty area before the second stage appears.
				layout.setVisibility(View.INVISIBLE);

				// Only slide 13 has a second stage. For slide 19, or for slide 13 after
				// finish_flag is set, the press closes the activity.
				if (chaptorNo.equalsIgnoreCase("29a")
						&& slideNo[0].equalsIgnoreCase("13") && !finish_flag) {

					// The Runnable is stored in nextStageRunnable before posting, so onDestroy can
					// cancel it if the activity closes within the one-second delay.
					button.postDelayed(nextStageRunnable = new Runnable() {

						@Override
						public void run() {
							tv3.setText(s31);
							tv4.setText(s41);
							tv5.setText(s51);

							iv1.setBackgroundResource(imgResource11);
							iv2.setBackgroundResource(imgResource21);
							layout.setVisibility(View.VISIBLE);

							finish_flag = true;
							// Replaces the clip pair, so the tv4 and tv5 tap listeners now play
							// the second-stage clips, because they read the field when tapped.
							arr_soundName = new String[] { "29.23", "29.24" };

							// The second stage counts as its own slide in the chapter progress,
							// using the same integer percentage as onCreate.
							UserInfoConstants.slideCountForChapterProgress++;
							if (UserInfoConstants.totalSlideForChapterProgress != 0) {
								chapter_progress
										.setProgress((UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress));
								textView_chapProgress_per
										.setText((UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress)
												+ "%");
							}
							// Cancels the first stage's delayed second clip if it is still
							// pending, so it cannot start over the new pair.
							button.removeCallbacks(secondClipRunnable);
							playSong(arr_soundName[0]);
							// The delay is the length of the clip just started, in milliseconds.
							// For a 3000 ms clip, the second clip plays 3000 ms later. With no
							// player it runs at once.
							button.postDelayed(secondClipRunnable = new Runnable() {

								@Override
								public void run() {
									playSong(arr_soundName[1]);
								}
							}, mediaPlayer != null ? mediaPlayer.getDuration() : 0);

						}
					}, 1000);
				} else {
					finish();
				}

			}
		});

		// Order matters: dataAccordingChapters must fill the strings, images and arr_soundName
		// before setDataInUI reads them. Both must run after the findViewById calls, because the
		// first also hides views.
		dataAccordingChapters();
		setDataInUI();

		// Integer percentage of the chapter seen so far. With count 7 and total 20, 7*100/20 = 35,
		// shown as "35%". The zero check avoids a division by zero when no total has been set.
		UserInfoConstants.slideCountForChapterProgress++;
		if (UserInfoConstants.totalSlideForChapterProgress != 0) {
			chapter_progress
					.setProgress((UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress));
			textView_chapProgress_per
					.setText((UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress)
							+ "%");
		}
		clickEvent();
	}

	/**
	 * Shows the first-stage content and chains the two clips back to back. It relies on
	 * arr_soundName having been set by dataAccordingChapters.
	 */
	public void setDataInUI() {
		tv1.setText(s1);
		tv2.setText(s2);
		tv3.setText(s3);
		tv4.setText(s4);
		tv5.setText(s5);

		iv1.setBackgroundResource(imgResource1);
		iv2.setBackgroundResource(imgResource2);
		playSong(arr_soundName[0]);
		// The delay uses the duration of the player that playSong just created, so clip 1 starts
		// as clip 0 ends.
		button.postDelayed(secondClipRunnable = new Runnable() {

			@Override
			public void run() {
				playSong(arr_soundName[1]);
			}
		}, mediaPlayer != null ? mediaPlayer.getDuration() : 0);

	}

	/**
	 * Both listeners index arr_soundName when tapped, not when registered.
	 */
	private void clickEvent() {
		tv4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playSong(arr_soundName[0]);
			}
		});
		tv5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playSong(arr_soundName[1]);
			}
		});
	}

	/**
	 * Selects content from the pair of chapter and slide plus UserInfoConstants.str_learnLang.
	 * Each language has its own if/else-if pair. Because the language comparisons are mutually
	 * exclusive, at most one block assigns the fields.
	 */
	private void dataAccordingChapters() {

		if (chaptorNo.equalsIgnoreCase("29a")
				&& slideNo[0].equalsIgnoreCase("13")
				&& UserInfoConstants.str_learnLang
						.equalsIgnoreCase("English")) {

			s1 = "Para hacer preguntas necesitamos utilizar el tiempo pasado de "
					+ "\"to do\" – \"did\" con la forma completa del verbo.";
			s2 = "Nunca utilizamos el tiempo pasado para el verbo que sigue (Este es el error más común que la gente tiene con el lenguaje inglés).";
			s3 = "¿Vimos la película? (Correcto)";
			s4 = "Did we watch the movie? (Correct)";
			s5 = "Did we watched the movie?  (Wrong)";
			s31 = "¿Disfrutaste? (Correcto)";
			s41 = "Did you enjoy? (Correct)";
			s51 = "Did you enjoyed? (Wrong)";
			imgResource1 = R.drawable.external_slide_29a_13_spn_to_eng_img1;
			imgResource2 = R.drawable.external_slide_29a_13_spn_to_eng_img2;
			imgResource11 = R.drawable.external_slide_29a_13_spn_to_eng_img3;
			imgResource21 = R.drawable.external_slide_29a_13_spn_to_eng_img4;
			// Slide 13 has no notes, so both popup icons are removed from the layout.
			ivpopup1.setVisibility(View.GONE);
			ivpopup2.setVisibility(View.GONE);
			arr_soundName = new String[] { "29.21", "29.22" };

		}

		else if (chaptorNo.equalsIgnoreCase("29a")
				&& slideNo[0].equalsIgnoreCase("19")
				&& UserInfoConstants.str_learnLang
						.equalsIgnoreCase("English")) {

			s1 = "Para hacer la negación utiliza 'did not' junto con la forma completa del verbo. Lo mismo sucede para todos los verbos en inglés.";
			s2 = "Otra vez se sigue la misma regla. Después de 'did not' nunca utlizaremos el tiempo pasado del verbo que sigue.";
			// Slide 19 has no first-stage translation line, so s3 is blank and tv3 is hidden
			// below. s31–s51 stay blank because this slide has no second stage.
			s3 = "";
			// The platform line separator puts the verdict and the example sentence on separate
			// lines in tv4 and tv5.
			s4 = "Es correcto:"+ System.getProperty("line.separator")+"We did not watch the match yesterday.";
			s5 = "Es incorrect: "+ System.getProperty("line.separator")+"We did not watched the match yesterday.";
			s31 = "";
			s41 = "";
			s51 = "";	
			str_popup1 = "*Nosotros no vimos el partido ayer.";
			str_popup2 = "*did not puede también ser escrito como 'didn't'.";
			imgResource1 = R.drawable.external_slide_29a_19_spn_to_eng_img1;
			imgResource2 = R.drawable.external_slide_29a_19_spn_to_eng_img2;
			tv3.setVisibility(View.GONE);
			arr_soundName = new String[] { "29.30", "29.31" };
		}
		// This is a new if rather than an else-if, but it cannot match when the English block did,
		// because the language value differs.
		if (chaptorNo.equalsIgnoreCase("29a")
				&& slideNo[0].equalsIgnoreCase("13")
				&& UserInfoConstants.str_learnLang
						.equalsIgnoreCase("English_p")) {

			s1 = "Para fazer perguntas precisamos utilizar o tempo passado de "
					+ "\"to do\" - \"did\" com a forma completa do verbo.";
			s2 = "Nunca utilizamos o tempo passado para o verbo que segue (Este é o erro mais comum que temos com a língua inglesa).";
			s3 = " Vimos o filme? (Correcto) ";
			s4 = " Did we watch the movie? (Correct) ";
			s5 = "Did we watched the movie?  (Wrong)";
			s31 = "Se divertiu? (Correcto)";
			s41 = "Did you enjoy? (Correct)";
			s51 = "Did you enjoyed? (Wrong)";
			imgResource1 = R.drawable.external_slide_29a_13_spn_to_eng_img1;
			imgResource2 = R.drawable.external_slide_29a_13_spn_to_eng_img2;
			imgResource11 = R.drawable.external_slide_29a_13_spn_to_eng_img3;
			imgResource21 = R.drawable.external_slide_29a_13_spn_to_eng_img4;
			ivpopup1.setVisibility(View.GONE);
			ivpopup2.setVisibility(View.GONE);
			arr_soundName = new String[] { "29.21", "29.22" };

		}

		else if (chaptorNo.equalsIgnoreCase("29a")
				&& slideNo[0].equalsIgnoreCase("19")
				&& UserInfoConstants.str_learnLang
						.equalsIgnoreCase("English_p")) {

			s1 = " Para montar a negação utiliza-se 'did not' junto com a forma completa do verbo. O mesmo acontece para todos os verbos em inglês. ";
			s2 = "Outra vez segue-se a mesma regra. Depois de 'did not' nunca utlizaremos o tempo passado do verbo que segue.";
			s3 = "";
			s4 = "É correto:"+ System.getProperty("line.separator")+"We did not watch the match yesterday.";
			s5 = "É incorreto: "+ System.getProperty("line.separator")+"We did not watched the match yesterday.";
			s31 = "";
			s41 = "";
			s51 = "";	
			str_popup1 = "*Nós não vimos a partida ontem.";
			str_popup2 = "*did not também pode ser escrito como 'didn't'.";
			imgResource1 = R.drawable.external_slide_29a_19_spn_to_eng_img1;
			imgResource2 = R.drawable.external_slide_29a_19_spn_to_eng_img2;
			tv3.setVisibility(View.GONE);
			arr_soundName = new String[] { "29.30", "29.31" };
		}

		if (chaptorNo.equalsIgnoreCase("29a")
				&& slideNo[0].equalsIgnoreCase("13")
				&& UserInfoConstants.str_learnLang
						.equalsIgnoreCase("English_h")) {

			s1 = "Past tense में सवाल पूछने के लिये वर्ब \"to do\" के past form “did” का प्रयोग पूरी वर्ब के साथ करते हैं।" ;
			s2 = "वर्ब का past form वर्ब की जगह इस्तेमाल में नहीं लाते(ये गलती लोग आमतौर पर कर देते हैं।)";
			s3 = " क्या हमने फिल्म देखी? " ;
			s4 = " Did we watch the movie? (सही) " ;
			s5 = "Did we watched the movie? (गलत)";
			s31 = "क्या तुम्हें मज़ा आया?" ;
			s41 = "Did you enjoy? (सही)" ;
			s51 = "Did you enjoyed? (गलत)" ;
			imgResource1 = R.drawable.external_slide_29a_13_spn_to_eng_img1;
			imgResource2 = R.drawable.external_slide_29a_13_spn_to_eng_img2;
			imgResource11 = R.drawable.external_slide_29a_13_spn_to_eng_img3;
			imgResource21 = R.drawable.external_slide_29a_13_spn_to_eng_img4;
			ivpopup1.setVisibility(View.GONE);
			ivpopup2.setVisibility(View.GONE);
			arr_soundName = new String[] { "29.21", "29.22" };
		}

		else if(chaptorNo.equalsIgnoreCase("29a") && slideNo[0].equalsIgnoreCase("19") && UserInfoConstants.str_learnLang.equalsIgnoreCase("English_h")){

			s1 = " Past tense में नकारात्मक रूप में सवाल पूछने के लिये “did not” का प्रयोग पूरी वर्ब के साथ करते हैं। ये नियम अंग्रेज़ी में सारी ही क्रियाओं के लिए है" ;
			s2 = "और समान रूप से 'did not' का प्रयोग करने के बाद वर्ब का past form वर्ब की जगह इस्तेमाल में नहीं लाते।" ;
			s3 = "हमने कल मैच नहीं देखा।";
			s4 = "We did not watch the match yesterday.(सही)" ;
			s5 = "We did not watched the match yesterday. (गलत)" ;
			s31 = "";
			s41 =  "" ;
			s51 = "" ;
			str_popup1 = "* did not को didn't भी लिख सकते हैं।";
			str_popup2 = "*did not também pode ser escrito como 'didn't'.";
			imgResource1 = R.drawable.external_slide_29a_19_spn_to_eng_img1;
			imgResource2 = R.drawable.external_slide_29a_19_spn_to_eng_img2;
			// In the English_h branch tv3 stays visible with a translation, and only the second
			// popup icon is hidden.
			ivpopup2.setVisibility(View.GONE);
			arr_soundName = new String[] { "29.30", "29.31" };

			Log.e("cccccccccccccccccchapter",chaptorNo);
			Log.e("sssssssssssslide",slideNo[0]);
			}

		if (chaptorNo.equalsIgnoreCase("29a")
				&& slideNo[0].equalsIgnoreCase("13")
				&& UserInfoConstants.str_learnLang
						.equalsIgnoreCase("English_r")) {

			s1 = "Чтобы задать вопрос в простом прошедшем времени, "
					+ "используется вспомогательный глагол ‘to do’ "
					+ "в простом прошедшем времени - ‘did’ - "
					+ "и смысловой глагол в начальной форме.";
			s2 = "Запомните: после ‘did’ никогда не может идти смысловой глагол "
					+ "в простом прошедшем времени (это наиболее распространенная "
					+ "ошибка среди тех, кто учит английский).";
			s3 = " Мы смотрели фильм? (Правильно)";
			s4 = " Did we watch the movie? (Correct) ";
			s5 = "Did we watched the movie? (Wrong)";
			s31 = "Тебе понравилось? (Правильно)";
			s41 = "Did you enjoy? (Correct)";
			s51 = "Did you enjoyed? (Wrong)";
			imgResource1 = R.drawable.external_slide_29a_13_spn_to_eng_img1;
			imgResource2 = R.drawable.external_slide_29a_13_spn_to_eng_img2;
			imgResource11 = R.drawable.external_slide_29a_13_spn_to_eng_img3;
			imgResource21 = R.drawable.external_slide_29a_13_spn_to_eng_img4;
			ivpopup1.setVisibility(View.GONE);
			ivpopup2.setVisibility(View.GONE);
			arr_soundName = new String[] { "29.21", "29.22" };
		}

		else if (chaptorNo.equalsIgnoreCase("29a")
				&& slideNo[0].equalsIgnoreCase("19")
				&& UserInfoConstants.str_learnLang
						.equalsIgnoreCase("English_r")) {

			s1 = "Чтобы сделать предложение в простом прошедшем "
					+ "времени отрицательным, используется "
					+ "вспомогательный глагол ‘to do’ в соответствующей "
					+ "форме - ‘did not’ - и смысловой глагол в начальной "
					+ "форме.";
			s2 = "В английском языке это правило действительно"
					+ " для всех глаголов. И вновь обращаем внимание"
					+ " на то, что после ‘did not’ смысловой глагол никогда "
					+ "не может идти в простом прошедшем времени.";
			s3 = "";
			s4 = "Это правильно:"
					+ System.getProperty("line.separator")
					+ "We did not watch the match yesterday.";
			s5 = "Это неправильно:"
					+ System.getProperty("line.separator")
					+ "We did not watched the match yesterday.";
			s31 = "";
			s41 = "";
			s51 = "";
			str_popup1 = "*Мы не смотрели матч вчера.";
			str_popup2 = "*'did not' может сокращаться до формы 'didn't'";
			imgResource1 = R.drawable.external_slide_29a_19_spn_to_eng_img1;
			imgResource2 = R.drawable.external_slide_29a_19_spn_to_eng_img2;
			tv3.setVisibility(View.GONE);
			arr_soundName = new String[] { "29.30", "29.31" };
		}

		if (chaptorNo.equalsIgnoreCase("29a")
				&& slideNo[0].equalsIgnoreCase("13")
				&& UserInfoConstants.str_learnLang
						.equalsIgnoreCase("English_t")) {

			// In the English_t slide 13 branch all explanation goes into s1, and s2 is a single
			// space.
			s1 = "สำหรับการถามคำถาม เราต้องใช้รูปอดีตของ"
					+ "     “to do” ซึ่งคือ  “did” กับกิริยารูปกาลปัจจุบัน"
					+ " กิริยาหลักที่ตามมาจะไม่เป็นกิริยาแสดงอดีต (นี่คือสิ่งที่ค"
					+ "นใช้ผิดบ่อยๆ) ";
			s2 = " ";
			s3 = " พวกเราได้ดูหนังหรือไม่ (ถูก)  ";
			s4 = " Did we watch the movie? (ถูก) ";
			s5 = "Did we watched the movie? (ผิด)";
			s31 = "คุณสนุกไหม (ถูก)";
			s41 = "Did you enjoy? (ถูก)";
			s51 = "Did you enjoyed?  (ผิด)";
			imgResource1 = R.drawable.external_slide_29a_13_spn_to_eng_img1;
			imgResource2 = R.drawable.external_slide_29a_13_spn_to_eng_img2;
			imgResource11 = R.drawable.external_slide_29a_13_spn_to_eng_img3;
			imgResource21 = R.drawable.external_slide_29a_13_spn_to_eng_img4;
			ivpopup1.setVisibility(View.GONE);
			ivpopup2.setVisibility(View.GONE);
			arr_soundName = new String[] { "29.21", "29.22" };
		}

		else if (chaptorNo.equalsIgnoreCase("29a")
				&& slideNo[0].equalsIgnoreCase("19")
				&& UserInfoConstants.str_learnLang
						.equalsIgnoreCase("English_t")) {

			s1 = " สำหรับการใช้แบบปฏิเสธ ใช้ 'did not' กับกิริยาปัจจุบัน กฎนี้คล้ายกันสำหรับกิริยาทุกอย่างในภาษาอังกฤษ หลังจาก 'did not' เราจะไม่ใช้กิริยาแสดงรูปอดีต ";
			s2 = " ";
			s3 = " ";
			s4 = "We did not watch the match yesterday.(ถูก)";
			s5 = "We did not watched the match yesterday.(ผิด)";
			s31 = " ";
			s41 = " ";
			s51 = " ";
			str_popup1 = "*พวกเราไม่ได้ดูนัดแข่งเมื่อคืน (ฉัน) ";
			str_popup2 = "*พวกเราไม่ได้ดู(อดีต)นัดแข่งเมื่อคืน ";
			imgResource1 = R.drawable.external_slide_29a_19_spn_to_eng_img1;
			imgResource2 = R.drawable.external_slide_29a_19_spn_to_eng_img2;
			arr_soundName = new String[] { "29.30", "29.31" };
			Log.e("cccccccccccccccccchapter", chaptorNo);
			Log.e("sssssssssssslide", slideNo[0]);

		}

		// Runs after all language blocks, so str_popup1 and str_popup2 are already set. Opening
		// the slide shows the first note right away.
		if (chaptorNo.equalsIgnoreCase("29a")
				&& slideNo[0].equalsIgnoreCase("19")) {

			// Declared final so the dialog and image listeners can reuse the same builder.
			// showPopup changes its message before each create.
			final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					this);
			alertDialogBuilder.setMessage(str_popup1);

			alertDialogBuilder.setPositiveButton(hmap_textTranslationThroughLang
					.get("Close"),
					new DialogInterface.OnClickListener() {

						public void onClick(
								DialogInterface dialog,
								int id) {
							dialog.dismiss();
							// When the first popup is closed, the second note opens. English_h is
							// excluded because its second popup icon is hidden. The flag is
							// cleared first, so closing that second dialog, which shares this
							// listener, does nothing more.
							if (secondPopup
									&& !UserInfoConstants.str_learnLang
											.equalsIgnoreCase("English_h")) {
								secondPopup = false;
								showPopup(alertDialogBuilder,2);
							}

						}
					});
			showPopup(alertDialogBuilder,1);

			// Tapping the first icon reopens note 1 at any time.
			ivpopup1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showPopup(alertDialogBuilder, 1);
				}
			});
			// The second icon only gets a listener for the languages whose branch leaves it
			// visible.
			if(UserInfoConstants.str_learnLang
					.equalsIgnoreCase("English_p") || UserInfoConstants.str_learnLang.equalsIgnoreCase("English")
					|| UserInfoConstants.str_learnLang
					.equalsIgnoreCase("English_r") || UserInfoConstants.str_learnLang
					.equalsIgnoreCase("English_t") )
			{
			ivpopup2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					showPopup(alertDialogBuilder,2);

				}
			});
			}

		}

	}

	/**
	 * i == 1 picks str_popup1, and any other value picks str_popup2. Each call builds a new dialog
	 * from the shared builder, so the positive button and its listener carry over.
	 */
	private void showPopup(
			final AlertDialog.Builder alertDialogBuilder, int i) {
		String strmsg;
		if (i == 1) {
			strmsg = str_popup1;
		} else {
			strmsg = str_popup2;
		}

		alertDialogBuilder.setMessage(strmsg);

		final AlertDialog dialog = alertDialogBuilder.create();

		// The dialog's button only exists after show(), so the styling has to come after this
		// call.
		dialog.show();
		Button pbutton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		pbutton.setBackgroundColor(Color.parseColor("#01579b"));
		pbutton.setTextSize(20);
		pbutton.setTextColor(Color.WHITE);
	}

	/**
	 * Plays one clip from external storage. For language "English", chapter "29a" and name "29.21"
	 * the path is <external storage>/Lingosmio/SpnToEng/29a/29.21.mp3. English_p, _h, _r and _t
	 * read from /Lingosmio/PorToEng/ instead.
	 */
	private void playSong(String songName) {
		// Play song

		if (mediaPlayer != null) {
			// Releasing the previous player first keeps at most one clip sounding at a time, and
			// frees its native resources.
			mediaPlayer.release();
			mediaPlayer = null;
		}
		// Any other language value creates no player, so mediaPlayer stays null and no sound is
		// played.
		if (UserInfoConstants.str_learnLang.equalsIgnoreCase("English_p")
				|| UserInfoConstants.str_learnLang.equalsIgnoreCase("English_h")
				|| UserInfoConstants.str_learnLang
						.equalsIgnoreCase("English_r")
				|| UserInfoConstants.str_learnLang
						.equalsIgnoreCase("English_t")) {
			
			mediaPlayer = MediaPlayer.create(
							this,
							Uri.parse(Environment
									.getExternalStorageDirectory()
									+ "/Lingosmio/PorToEng/"+chaptorNo+"/"
									+ songName.trim() + ".mp3")
						);
		} else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("English")){
			mediaPlayer = MediaPlayer.create(
					this,
					Uri.parse(Environment
							.getExternalStorageDirectory()
							+ "/Lingosmio/SpnToEng/"+chaptorNo+"/"
							+ songName.trim() + ".mp3")
				);
		}

		// MediaPlayer.create returns null when the file cannot be opened or prepared. Returning
		// here also leaves mediaPlayer null, so callers' getDuration guards use a zero delay.
		if (mediaPlayer == null) {
			return;
		}
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();
	}

	/**
	 * No super call, so the back key does not close the activity itself. It hands control to the
	 * exit confirmation helper.
	 */
	@Override
	public void onBackPressed() {
		Exit_Confirmation_Dialog.showNetworkAlert(this);		
	}

	/**
	 * Cancels both posted Runnables so none run against a destroyed activity, then releases the
	 * player.
	 */
	@Override
	protected void onDestroy() {
		button.removeCallbacks(nextStageRunnable);
		button.removeCallbacks(secondClipRunnable);
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}


}
