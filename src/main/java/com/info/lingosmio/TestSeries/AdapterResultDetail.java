/*
 * Backs a list of test results in which each row shows a 1-based number, the question, the right
 * answer, the learner's answer and a right or wrong icon chosen from the row's flag. Header labels
 * come from a map fetched once, in the constructor, for the current learn language. When the tag
 * is "5", the row hides the learner's-answer views and fills a flow layout with coloured word
 * chips instead. For Mandarin, every chip takes the row's overall flag colour. For other
 * languages, the chips come from a word-by-word comparison of the spoken text against the expected
 * answer.
 */
package com.info.lingosmio.TestSeries;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

public class AdapterResultDetail extends BaseAdapter
{
	private Context context;
	private ArrayList<ResultDataModel> dataModel;
	/**
	 * Header labels keyed "number", "question", "right_answer", "your_answer" and "answer"; if the
	 * learn language changes after construction, the labels stay as they were.
	 */
	private HashMap<String, String> hmap_learnLang;
	private String tag;

	public AdapterResultDetail(Context context,
			ArrayList<ResultDataModel> dataModel, String tag)
	{

		this.context = context;
		this.dataModel = dataModel;
		this.tag = tag;
		// Must run before any getView call, because getView reads hmap_learnLang for every header.
		init_hmap_LearnLang();

	}

	@Override
	public int getCount()
	{

		return dataModel.size();
	}

	@Override
	public Object getItem(int position)
	{

		// Returns the boxed position, not the ResultDataModel at that position.
		return position;
	}

	@Override
	public long getItemId(int position)
	{

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{

		// Recycled rows skip inflation, but every view is looked up again and every text is reset
		// below, so no value from an earlier row survives.
		if (convertView == null)
		{
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_resultdetail, null);
		}

		TextView textView_No_header = (TextView) convertView
				.findViewById(R.id.itemno);
		TextView textView_Ques_header = (TextView) convertView
				.findViewById(R.id.itemques);
		TextView textView_rightAns_header = (TextView) convertView
				.findViewById(R.id.ans);
		TextView textView_YourAns_header = (TextView) convertView
				.findViewById(R.id.yourans);
		TextView textView_No = (TextView) convertView
				.findViewById(R.id.itemNoVal);
		TextView textView_Ques = (TextView) convertView
				.findViewById(R.id.itemquesval);
		TextView textView_rightAns = (TextView) convertView
				.findViewById(R.id.ansval);
		TextView textView_YourAns = (TextView) convertView
				.findViewById(R.id.youransval);
		ImageView imageView_Image = (ImageView) convertView
				.findViewById(R.id.imageval);

		textView_No_header.setText(hmap_learnLang.get("number"));
		// Converts the 0-based position to a 1-based label: position 0 shows "1".
		textView_No.setText(Integer.toString(position + 1));

		textView_Ques_header.setText(hmap_learnLang.get("question"));
		textView_Ques.setText(dataModel.get(position).question);

		textView_rightAns_header.setText(hmap_learnLang.get("right_answer"));
		textView_rightAns.setText(dataModel.get(position).rightAnswer);

		textView_YourAns_header.setText(hmap_learnLang.get("your_answer"));
		textView_YourAns.setText(dataModel.get(position).yourAns);

		// Only a flag of "1" (case-insensitive) gets the right icon; any other value gets the
		// wrong icon.
		if (dataModel.get(position).flag.equalsIgnoreCase("1"))
		{
			imageView_Image.setImageResource(R.drawable.right);
		} else
		{
			imageView_Image.setImageResource(R.drawable.wrong);
		}

		// Calling equalsIgnoreCase on the literal means a null tag simply fails the test.
		if ("5".equalsIgnoreCase(tag))
		{
			textView_YourAns_header.setVisibility(View.GONE);
			textView_YourAns.setVisibility(View.GONE);
			// The right-answer header is relabelled with the "answer" text while its value view is
			// hidden; the flow layout shows the answer in its place.
			textView_rightAns_header.setText(hmap_learnLang.get("answer"));
			textView_rightAns.setVisibility(View.GONE);

			FlowLayout mFlowLayout = (FlowLayout) convertView
					.findViewById(R.id.flowLayout);
			mFlowLayout.setVisibility(View.VISIBLE);

			 ColoringTextForVoiceResult(position, mFlowLayout);
		}

		return convertView;
	}

	private void init_hmap_LearnLang()
	{
		hmap_learnLang = new TextTranslationAccordingLangToLang()
				.getText(UserInfoConstants.str_learnLang);
	}

	/**
	 * Synchronized on the adapter instance. It clears mFlowLayout and rebuilds its chips on every
	 * call, so repeated binds of a recycled row do not stack chips.
	 */
	private synchronized void ColoringTextForVoiceResult(int position, FlowLayout mFlowLayout)
	{

		if (UserInfoConstants.str_learnLang.equalsIgnoreCase("mandarin")
				|| UserInfoConstants.str_learnLang
						.equalsIgnoreCase("mandarin_s"))
		{
			mFlowLayout.removeAllViews();

			String delimiter = " ";
			// Splitting on a single space turns consecutive spaces into empty entries, and each
			// one becomes a chip showing only " ".
			String[] arr_text = dataModel.get(position).rightAnswer
					.split(delimiter);
			FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(
					FlowLayout.LayoutParams.WRAP_CONTENT,
					FlowLayout.LayoutParams.WRAP_CONTENT);

			mFlowLayout.setVisibility(View.VISIBLE);

			for (int i = 0; i < arr_text.length; i++)
			{
				TextView txtV = new TextView(context);
				txtV.setTextColor(Color.WHITE);
				if(dataModel.get(position).flag.equalsIgnoreCase("1"))
				{
					txtV.setBackgroundColor(Color.parseColor("#009900"));
				}else
				{
					txtV.setBackgroundColor(Color.RED);
				}
				mFlowLayout.addView(txtV, params);
				txtV.setText(" " + arr_text[i]);
				txtV.setTextSize(15);
				txtV.setPadding(2, 2, 2, 2);
				txtV.setTypeface(null, Typeface.BOLD);
			}
		} else
		{
			String testingLangText = dataModel.get(position).rightAnswer.trim();
			// rightAnswer2 holds the expected answer with accents; all three strings are trimmed,
			// so leading or trailing spaces add no empty words.
			String testingText_WithAccent = dataModel.get(position).rightAnswer2.trim();
			String voiceToText_text = dataModel.get(position).yourAns.trim();

			String delimiter = " ";
			String[] arr_text = testingLangText.split(delimiter);
			
			String[] arr_text_withAccent = testingText_WithAccent.split(delimiter);

			String[] arr_textTranslate = voiceToText_text.split(delimiter);

			FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(
					FlowLayout.LayoutParams.WRAP_CONTENT,
					FlowLayout.LayoutParams.WRAP_CONTENT);

			mFlowLayout.setVisibility(View.VISIBLE);
			mFlowLayout.removeAllViews();

			// <----------- coloring text according to result ----------start---->
			int i;
			if (arr_textTranslate.length > 0)
			{

				String[] greenTextArray = arr_text;
				String mString = testingLangText;
				// Uses the accented answer when the spoken word count does not exceed it. For
				// example, 3 spoken words against 4 accented words compares accented text; 5
				// spoken words against 4 uses the plain text.
				if (arr_textTranslate.length <= arr_text_withAccent.length)
				{
					greenTextArray = arr_text_withAccent;
					mString = testingText_WithAccent;
				}
				
				Log.i("******mString********", mString);



				// Compares only by position and stops at the shorter array, so one missing or
				// extra spoken word shifts every later word out of line.
				for (i = 0; i < greenTextArray.length
						&& i < arr_textTranslate.length; i++)
				{

					if (greenTextArray[i]
							.equalsIgnoreCase(arr_textTranslate[i]))
					{
						// replaceFirst() removes only the first occurrence of the word, which may be
						// inside a longer word. If mString ends up empty, every expected word was matched: "hola
						// amigo" spoken as "Hola amigo" leaves "", which gives the all-green
						// result below.
						mString = mString.replaceFirst(Pattern.quote(greenTextArray[i]), "");
					}
				}

				// Trimming removes the spaces left by the removals; any text that remains means at
				// least one expected word was not matched.
				mString = mString.trim();
				Log.i("%%%%%%mString1%%%%%%%%%", mString+"  ---");
				
				Log.e("mString", mString);
				
				// Example: expected "hola amigo mio" and spoken "hola amigos mio". Positions 0 and
				// 2 match, so mString is left as "amigo". That is non-empty, so the loop below
				// builds green "hola", red "amigo" and green "mio".
				if (!mString.isEmpty())
				{

					Log.i("*****!mString.isEmpty()************", "*****!mString.isEmpty()************");

					for (i = 0; i < greenTextArray.length; i++)
					{

						if (i < arr_textTranslate.length)
						{

							if (greenTextArray[i]
									.equalsIgnoreCase(arr_textTranslate[i]))
							{
								TextView txtV = new TextView(context);
								txtV.setTextColor(Color.WHITE);
								txtV.setBackgroundColor(Color
										.parseColor("#009900"));
								mFlowLayout.addView(txtV, params);
								txtV.setText(" " + greenTextArray[i]);
								txtV.setTextSize(15);
								txtV.setPadding(2, 2, 2, 2);
								txtV.setTypeface(null, Typeface.BOLD);
							} else
							{
								// Spoken word differs from the expected word:
								// show it as wrong.
								TextView txtV = new TextView(context);
								txtV.setTextColor(Color.WHITE);
								txtV.setBackgroundColor(Color.RED);
								mFlowLayout.addView(txtV, params);
								txtV.setText(" " + greenTextArray[i]);
								txtV.setTextSize(15);
								txtV.setPadding(2, 2, 2, 2);
								txtV.setTypeface(null, Typeface.BOLD);
							}

						} else
						{
							// Expected words beyond the spoken input are
							// considered wrong.
							TextView txtV = new TextView(context);
							txtV.setTextColor(Color.WHITE);
							txtV.setBackgroundColor(Color.RED);
							mFlowLayout.addView(txtV, params);
							txtV.setText(" " + greenTextArray[i]);
							txtV.setTextSize(15);
							txtV.setPadding(2, 2, 2, 2);
							txtV.setTypeface(null, Typeface.BOLD);
						}
					}
				} else
				{

					Log.i("*****Empty()************", "*****Empty()************");
					// Every expected word was matched: show the spoken text
					// in green.
					TextView txtV = new TextView(context);
					txtV.setTextColor(Color.WHITE);
					txtV.setBackgroundColor(Color.parseColor("#009900"));
					mFlowLayout.addView(txtV, params);
					// Shows the spoken text itself, not greenTextArray, and without the leading
					// space the per-word chips use.
					txtV.setText(voiceToText_text);
					txtV.setTextSize(15);
					txtV.setPadding(2, 2, 2, 2);
					txtV.setTypeface(null, Typeface.BOLD);

				}

			} else
			{
				// No spoken words: show the whole answer as wrong.
				TextView txtV = new TextView(context);
				txtV.setTextColor(Color.WHITE);
				txtV.setBackgroundColor(Color.RED);
				mFlowLayout.addView(txtV, params);
				txtV.setText(" " + testingLangText);
				txtV.setTextSize(15);
				txtV.setPadding(2, 2, 2, 2);
				txtV.setTypeface(null, Typeface.BOLD);

			}

			// <----------- coloring text according to result ----------end---->
		}

	}

	/**
	 * Expects params[0] to be an Integer position and params[1] the FlowLayout; any other types
	 * throw ClassCastException. doInBackground only stores them. onProgressUpdate, which the
	 * framework runs on the UI thread after publishProgress, then does the colouring, since views
	 * may only be changed on that thread.
	 */
	class MyAsyncTask extends AsyncTask<Object, Void, Void>
	{
		int position;
		FlowLayout mFlowLayout;

		@Override
		protected Void doInBackground(Object... params)
		{
			position = (Integer) params[0];
			mFlowLayout = (FlowLayout) params[1];
			return null;
		}

		@Override
		protected void onProgressUpdate(Void... values)
		{
			super.onProgressUpdate(values);

			ColoringTextForVoiceResult(position, mFlowLayout);

		}

	}

}
