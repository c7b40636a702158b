/*
 * Runs the launcher screen under Robolectric with the default locale set to English, Spanish or
 * Italian, then checks the texts and title image picked for that language and which screen each
 * tapped view starts. The locale is a process-wide default, so the Spanish and Italian tests set
 * it back to US.
 */
package com.info.lingosmio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.info.lingosmio.helper.NativeLangTraslationHelper;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher: the device language's texts, and its buttons wired to the demo and sign-up. */
@RunWith(RobolectricTestRunner.class)
public class FirstScreenTest {

	@Test
	public void englishDeviceShowsEnglishTextsAndSkipOpensRegistration() {
		// Set before setupActivity, because the screen picks its texts while it is being created.
		Locale.setDefault(Locale.US);
		First_Screen_Activity activity = Robolectric.setupActivity(First_Screen_Activity.class);

		Button skip = (Button) activity.findViewById(R.id.skip_first_screen);
		assertEquals("Skip", skip.getText().toString());
		assertEquals("Swipe to start the demo",
				((TextView) activity.findViewById(R.id.textView_learn_the_language)).getText().toString());

		skip.performClick();
		// Robolectric records the started intent instead of opening the screen, so its target
		// class is read from the intent.
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(Registration.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void spanishDeviceShowsSpanishTextsAndTheTitleOpensTheDemo() {
		Locale.setDefault(new Locale("es", "ES"));
		First_Screen_Activity activity = Robolectric.setupActivity(First_Screen_Activity.class);

		// The expected label comes from the helper's "spanish" table, not from a fixed string.
		assertEquals(new NativeLangTraslationHelper().getNativeText("spanish").get("skip"),
				((Button) activity.findViewById(R.id.skip_first_screen)).getText().toString());
		activity.findViewById(R.id.imageView_title).performClick();
		assertEquals(DemoSlideShow.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		Locale.setDefault(Locale.US);
	}

	@Test
	public void italianDeviceShowsTheItalianTitleImage() {
		Locale.setDefault(new Locale("it", "IT"));
		First_Screen_Activity activity = Robolectric.setupActivity(First_Screen_Activity.class);

		ImageView title = (ImageView) activity.findViewById(R.id.imageView_title);
		int shown = shadowOf(title.getDrawable()).getCreatedFromResId();
		// Restored before the assertion, so a failed check still leaves US for the tests after it.
		Locale.setDefault(Locale.US);
		assertEquals(R.drawable.learn_languages_italian, shown);
	}
}
