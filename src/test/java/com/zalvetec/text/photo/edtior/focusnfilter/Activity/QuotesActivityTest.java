/*
 * Tests QuotesActivity. Picking a quote from the list fills the input. Next either hands the text
 * back through GlobalState and opens the editor on the stored photo Uri, or, with
 * quotesOpenedFromEditor set, only closes the screen.
 */
package com.zalvetec.text.photo.edtior.focusnfilter.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import com.zalvetec.text.photo.edtior.focusnfilter.R;
import com.zalvetec.text.photo.edtior.focusnfilter.TestSupport;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import app.startup.GlobalState;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuotesActivityTest {
    QuotesActivity a;

    @Before
    public void setUp() {
        TestSupport.freshLaunch();
        a = Robolectric.setupActivity(QuotesActivity.class);
    }

    /** Job 11: a tapped quote fills the field; Next returns it to the editor on the photo's Uri. */
    @Test
    public void tapQuoteThenNextOpensEditor() {
        // Set before Next, because the editor launch takes the photo Uri from GlobalState.
        GlobalState.imageUri = Uri.parse("file:///cropped");
        String[] quotes = a.getResources().getStringArray(R.array.qoutes);
        ListView list = a.findViewById(R.id.listView);
        // One list row per string in the qoutes array.
        assertEquals(quotes.length, list.getAdapter().getCount());
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(quotes[1], a.quoteInput.getText().toString());
        a.findViewById(R.id.next).performClick();
        // Drains the main looper so anything Next posted has run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(quotes[1], GlobalState.quoteText);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Cur_HomeNeevActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(GlobalState.imageUri, next.getData());
        assertTrue(a.isFinishing());
    }

    /** Empty field: toast and stay; with quotesOpenedFromEditor, Next only finishes. */
    @Test
    public void emptyFieldWarnsAndAdShownJustFinishes() {
        a.findViewById(R.id.next).performClick();
        // An empty input is refused with a toast, and the screen stays open.
        assertEquals("please write something", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        GlobalState.quotesOpenedFromEditor = true;
        a.quoteInput.setText("hi");
        a.findViewById(R.id.next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
        // When the screen was opened from the editor, Next just finishes and starts nothing new.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
