package com.info.lingosmio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Looper;

import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.GetCompletedChapter;
import com.info.lingosmio.helper.InsertCompletedChapter;

import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's own completion call, over https, through the local server that keeps it. */
@RunWith(RobolectricTestRunner.class)
public class LocalServerTest {

    @Before
    public void setUp() {
        TestHost.start();
    }

    @Test
    public void completedChapterIsKeptByTheServerAndRecordedLocally() throws Exception {
        UserInfoConstants.user_id = "reader" + System.nanoTime() + "@mail.example";
        UserInfoConstants.str_learnLang = "spanish";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        new InsertCompletedChapter(activity).insertChapter("4a");
        // The call runs on the AsyncTask pool; its result then waits on the main looper.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        for (long end = System.currentTimeMillis() + 10_000;
                pool.getCompletedTaskCount() < pool.getTaskCount() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new String[] {"4a"}, new GetCompletedChapter(activity).completedChapter("spanish"));

        // The server kept it: the same call again is answered "already".
        String again = new ServiceHandler().makeServiceCall("https://www.learnserver.example/app_chapter_complete.php?"
                + "user_id=" + UserInfoConstants.user_id + "&chap=4a", 1);
        assertEquals("{\"success\":\"already\"}", again);
    }
}
