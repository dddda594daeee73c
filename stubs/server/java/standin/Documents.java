/*
 * The e-detailing files of the server stand-in: the PDFs and videos its data file lists, made in code and
 * served at <root><FilePath>. Each file is made once and kept, so the FileSize the master data lists for a
 * PDF is the length it serves.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Documents {

    private final JsonObject data;
    private final Map<String, byte[]> made = new HashMap<>();

    Documents(JsonObject data) {
        this.data = data;
    }

    /** The bytes served at FilePath (no leading "/"), or null if no PDF or video has that path. */
    synchronized byte[] bytes(String filePath) {
        byte[] b = made.get(filePath);
        if (b != null) {
            return b;
        }
        JsonObject pdf = find("pdfs", filePath);
        JsonObject video = find("videos", filePath);
        if (pdf != null) {
            b = pdf(pdf.get("FileName").getAsString(), pdf.get("Pages").getAsInt());
        } else if (video != null) {
            b = video(video.get("Bytes").getAsInt());
        } else {
            return null;
        }
        made.put(filePath, b);
        return b;
    }

    private JsonObject find(String list, String filePath) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("FilePath").getAsString().equals(filePath)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A small valid PDF: one A4 page per number, each showing the title and its page number. */
    static byte[] pdf(String title, int pages) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        int objects = 3 + 2 * pages;
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages; i++) {
            kids.append(4 + 2 * i).append(" 0 R ");
        }
        write(out, "%PDF-1.4\n");
        object(out, offsets, "<< /Type /Catalog /Pages 2 0 R >>");
        object(out, offsets, "<< /Type /Pages /Kids [" + kids.toString().trim() + "] /Count " + pages + " >>");
        object(out, offsets, "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        for (int i = 0; i < pages; i++) {
            object(out, offsets, "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (5 + 2 * i) + " 0 R >>");
            String text = "BT /F1 24 Tf 72 760 Td (" + pdfText(title) + ") Tj 0 -40 Td (Page " + (i + 1) + " of " + pages + ") Tj ET";
            object(out, offsets, "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
        }
        int xref = out.size();
        StringBuilder tail = new StringBuilder("xref\n0 " + (objects + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            tail.append(String.format("%010d 00000 n \n", offset));
        }
        tail.append("trailer\n<< /Size ").append(objects + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        write(out, tail.toString());
        return out.toByteArray();
    }

    private static void object(ByteArrayOutputStream out, List<Integer> offsets, String body) {
        offsets.add(out.size());
        write(out, offsets.size() + " 0 obj\n" + body + "\nendobj\n");
    }

    private static String pdfText(String s) {
        return s.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
    }

    private static void write(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
        out.write(b, 0, b.length);
    }

    /** An MP4-shaped file of the given length: an "ftyp" box, then a "free" box filling the rest. */
    static byte[] video(int length) {
        byte[] b = new byte[Math.max(length, 32)];
        box(b, 0, 24, "ftyp");
        System.arraycopy("isom".getBytes(StandardCharsets.ISO_8859_1), 0, b, 8, 4);
        System.arraycopy("isommp41".getBytes(StandardCharsets.ISO_8859_1), 0, b, 16, 8);
        box(b, 24, b.length - 24, "free");
        return b;
    }

    private static void box(byte[] b, int at, int size, String type) {
        b[at] = (byte) (size >>> 24);
        b[at + 1] = (byte) (size >>> 16);
        b[at + 2] = (byte) (size >>> 8);
        b[at + 3] = (byte) size;
        System.arraycopy(type.getBytes(StandardCharsets.ISO_8859_1), 0, b, at + 4, 4);
    }
}
