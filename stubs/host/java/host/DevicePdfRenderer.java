/*
 * The device's PDF renderer, which this machine lacks: pdfium is native Android code. A Robolectric shadow of
 * com.shockwave.pdfium.PdfiumCore (pdfium-android 1.9.2), the renderer android-pdf-viewer and the download
 * dialog's thumbnails use. It opens the file, counts its pages from the file's own page objects and takes each
 * page's size from its MediaBox; a file that is no PDF fails with an IOException, as with pdfium. Pages are
 * rendered plain white and have no links. Only the members the app's paths reach are here.
 * Registered in src/test/resources/robolectric.properties.
 */
package host;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;
import com.shockwave.pdfium.util.Size;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Implements(PdfiumCore.class)
public class DevicePdfRenderer {

    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)\\s*\\]");

    /** An open document: its file and its pages' sizes in points. */
    private static class Open {
        final ParcelFileDescriptor fd;
        final List<int[]> pages;

        Open(ParcelFileDescriptor fd, List<int[]> pages) {
            this.fd = fd;
            this.pages = pages;
        }
    }

    private final Map<PdfDocument, Open> documents = Collections.synchronizedMap(new WeakHashMap<>());

    /** pdfium's native libraries are not loaded. */
    public static void __staticInitializer__() {
    }

    @Implementation
    protected PdfDocument newDocument(ParcelFileDescriptor fd) throws IOException {
        return newDocument(fd, null);
    }

    @Implementation
    protected PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        // Read through the descriptor without closing it: the document owns it until closeDocument.
        byte[] bytes = new FileInputStream(fd.getFileDescriptor()).readAllBytes();
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-")) {
            throw new IOException("File not in PDF format or corrupted");
        }
        Matcher inherited = MEDIA_BOX.matcher(text);
        int[] fallback = inherited.find() ? points(inherited) : new int[] {612, 792};
        List<int[]> sizes = new ArrayList<>();
        Matcher page = PAGE.matcher(text);
        while (page.find()) {
            int start = Math.max(0, text.lastIndexOf(" obj", page.start()));
            int end = text.indexOf("endobj", page.end());
            Matcher box = MEDIA_BOX.matcher(text.substring(start, end < 0 ? text.length() : end));
            sizes.add(box.find() ? points(box) : fallback);
        }
        if (sizes.isEmpty()) {
            throw new IOException("File not in PDF format or corrupted");
        }
        try {
            Constructor<PdfDocument> make = PdfDocument.class.getDeclaredConstructor();
            make.setAccessible(true);
            PdfDocument document = make.newInstance();
            documents.put(document, new Open(fd, sizes));
            return document;
        } catch (ReflectiveOperationException e) {
            throw new IOException(e);
        }
    }

    private static int[] points(Matcher box) {
        return new int[] {
                (int) Math.abs(Double.parseDouble(box.group(3)) - Double.parseDouble(box.group(1))),
                (int) Math.abs(Double.parseDouble(box.group(4)) - Double.parseDouble(box.group(2)))};
    }

    private int[] page(PdfDocument document, int index) {
        return documents.get(document).pages.get(index);
    }

    @Implementation
    protected int getPageCount(PdfDocument document) {
        return documents.get(document).pages.size();
    }

    @Implementation
    protected long openPage(PdfDocument document, int index) {
        page(document, index);
        return index + 1;
    }

    @Implementation
    protected int getPageWidthPoint(PdfDocument document, int index) {
        return page(document, index)[0];
    }

    @Implementation
    protected int getPageHeightPoint(PdfDocument document, int index) {
        return page(document, index)[1];
    }

    /** In pixels at the screen's density, as pdfium gives it. */
    @Implementation
    protected Size getPageSize(PdfDocument document, int index) {
        int dpi = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().densityDpi;
        int[] points = page(document, index);
        return new Size(points[0] * dpi / 72, points[1] * dpi / 72);
    }

    @Implementation
    protected void renderPageBitmap(PdfDocument document, Bitmap bitmap, int index, int startX, int startY,
                                    int drawSizeX, int drawSizeY) {
        renderPageBitmap(document, bitmap, index, startX, startY, drawSizeX, drawSizeY, false);
    }

    @Implementation
    protected void renderPageBitmap(PdfDocument document, Bitmap bitmap, int index, int startX, int startY,
                                    int drawSizeX, int drawSizeY, boolean renderAnnot) {
        page(document, index);
        bitmap.eraseColor(Color.WHITE);
    }

    @Implementation
    protected List<PdfDocument.Link> getPageLinks(PdfDocument document, int index) {
        page(document, index);
        return new ArrayList<>();
    }

    @Implementation
    protected void closeDocument(PdfDocument document) {
        Open open = documents.remove(document);
        try {
            if (open != null) {
                open.fd.close();
            }
        } catch (IOException e) {
            // already closed
        }
    }
}
