package com.taltalio.jyt.documentSearch;

import static com.taltalio.jyt.guide.Screens.follow;
import static com.taltalio.jyt.guide.Screens.open;
import static com.taltalio.jyt.guide.Screens.rows;
import static com.taltalio.jyt.guide.Screens.settle;
import static com.taltalio.jyt.guide.Screens.shows;
import static com.taltalio.jyt.guide.Screens.tapRow;
import static com.taltalio.jyt.guide.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.jyt.R;
import com.taltalio.jyt.StandInTest;
import com.taltalio.jyt.documentSearch.activity.DocumentBrowserActivity;
import com.taltalio.jyt.documentSearch.activity.DocumentSearchActivity;
import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The inpatient document list and the browser it opens, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentJobTest extends StandInTest {

    @Test
    public void documentListOpensBrowserWithTheDocument() {
        DocumentSearchActivity search = open(DocumentSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DocumentSearchActivity.class));
        assertEquals(2, rows(search, R.id.document_list));
        assertTrue(shows(search, "出院小结"));

        tapRow(search, R.id.document_list, 1);
        DocumentBrowserActivity browser = follow(search, DocumentBrowserActivity.class);
        assertEquals("手术记录", browser.getIntent().getStringExtra("title"));
        assertTrue(browser.getIntent().getStringExtra("url").endsWith("operation-record.pdf"));
    }

    @Test
    public void eachDocumentOpensAsItsOnePagePdf() {
        DocumentSearchActivity search = open(DocumentSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DocumentSearchActivity.class));
        for (int row = 0; row < 2; row++) {
            tapRow(search, R.id.document_list, row);
            DocumentBrowserActivity browser = follow(search, DocumentBrowserActivity.class);
            settle(browser);
            assertNull(toast());
            PDFView pdf = browser.findViewById(R.id.pdf_reader_view);
            assertEquals(1, ((RecyclerView) pdf.getChildAt(0)).getAdapter().getItemCount());
        }
        assertTrue(server.services().contains("files.docs.discharge-summary.pdf"));
        assertTrue(server.services().contains("files.docs.operation-record.pdf"));
    }
}
