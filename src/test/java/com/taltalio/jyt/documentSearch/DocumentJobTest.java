/*
 * Tests the document list and the browser it opens. The first test checks only the intent extras
 * passed to the browser. The second serves each PDF through a one-shot local socket, so the bytes
 * arrive after the browser has been laid out. While follow runs, the server address property
 * points at that socket, and the finally block restores it so that later requests reach server
 * again. answerLate reads one HTTP request, fetches the same path from server and writes the bytes
 * back behind a plain HTTP/1.1 header.
 */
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

import com.kaozhibao.mylibrary.utils.UrlManager;
import com.taltalio.jyt.R;
import com.taltalio.jyt.StandInTest;
import com.taltalio.jyt.documentSearch.activity.DocumentBrowserActivity;
import com.taltalio.jyt.documentSearch.activity.DocumentSearchActivity;
import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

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
        // The tapped row's title and file URL travel to the browser as intent extras, and row 1 is
        // the operation record.
        assertEquals("手术记录", browser.getIntent().getStringExtra("title"));
        assertTrue(browser.getIntent().getStringExtra("url").endsWith("operation-record.pdf"));
    }

    /**
     * Each document opens as its one-page PDF, also when its bytes come after the browser's first
     * layout, as over a real network: the test takes the document's request and answers it with the
     * stand-in's bytes only once the browser is laid out.
     */
    @Test
    public void eachDocumentOpensAsItsOnePagePdf() throws IOException {
        DocumentSearchActivity search = open(DocumentSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DocumentSearchActivity.class));
        for (int row = 0; row < 2; row++) {
            tapRow(search, R.id.document_list, row);
            DocumentBrowserActivity browser;
            // Port 0 takes any free port, a backlog of 1 is enough for the single request, and the
            // loopback address keeps the socket on the test machine.
            try (ServerSocket network = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                // The property is set before follow, so the browser builds its document URL
                // against the socket instead of server.
                System.setProperty(UrlManager.SERVER_PROPERTY, "http://127.0.0.1:" + network.getLocalPort());
                browser = follow(search, DocumentBrowserActivity.class);
                // The request is answered only after follow has returned the laid-out browser, so
                // the PDF arrives late.
                answerLate(network);
            } finally {
                // Restored even when follow or answerLate throws.
                System.setProperty(UrlManager.SERVER_PROPERTY, server.url());
            }
            settle(browser);
            // No toast means the browser reported no loading error.
            assertNull(toast());
            PDFView pdf = browser.findViewById(R.id.pdf_reader_view);
            // The PDF view's first child is a RecyclerView with one item per page, so a count of
            // one means the one-page file was rendered.
            assertEquals(1, ((RecyclerView) pdf.getChildAt(0)).getAdapter().getItemCount());
        }
        // Both files must have been fetched from server, one for each row.
        assertTrue(server.services().contains("files.docs.discharge-summary.pdf"));
        assertTrue(server.services().contains("files.docs.operation-record.pdf"));
    }

    /** Answers the one request waiting at network with the stand-in's answer to its path. */
    private static void answerLate(ServerSocket network) throws IOException {
        // accept gives up after ten seconds instead of hanging the test if the browser never asks.
        network.setSoTimeout(10000);
        try (Socket socket = network.accept()) {
            BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            // The request line reads method, path and version separated by spaces, so the second
            // word is the path.
            String path = request.readLine().split(" ")[1];
            // The headers end at the first empty line.
            while (!request.readLine().isEmpty()) {
                // the request's headers, read so that closing sends all of the answer
            }
            byte[] body;
            // The same path is fetched from server, so the bytes returned are the ones it serves
            // for that path.
            try (InputStream in = new URL(server.url() + path).openStream()) {
                body = in.readAllBytes();
            }
            OutputStream out = socket.getOutputStream();
            // Content-Length taken from the body, together with Connection: close, tells the
            // client where the answer ends, and closing the socket at the end of the try completes
            // it.
            out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/pdf\r\nContent-Length: " + body.length
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(body);
            out.flush();
        }
    }
}
