/*
 * Runs in order against the admin screens through HtmlUnit and checks each result in the database
 * and on disk. The first test points the imagesPath setting at a local folder. The second uploads
 * a small file and expects it in that folder, served back over HTTP and recorded in the MEDIA
 * table. It then expects a second upload of the same file to fail. The third posts the form
 * without a file and expects no new MEDIA row.
 */
package md.djembe.it;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.htmlunit.html.HtmlFileInput;
import org.htmlunit.html.HtmlInput;
import org.htmlunit.html.HtmlPage;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * In name order: the upload servlet reads imagesPath once, when it first serves a request, so the
 * setting is changed before any upload.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SettingsAndImagesIT extends AbstractIT {

    /**
     * Made absolute against the test's working directory, so the stored setting names the same
     * folder that the upload test reads back from.
     */
    static final File IMAGES = new File("target/uploads").getAbsoluteFile();

    @Test
    public void a_settingIsSavedOnChangeAndReadAfterRefresh() throws Exception {
        // Creates the folder before any upload writes into it; the result is ignored, so a folder
        // left by an earlier run is fine.
        IMAGES.mkdirs();
        signInAsAdmin();
        HtmlPage settings = get("/admin/settings");
        HtmlInput imagesPath = (HtmlInput) settings.getByXPath("//input[@title='imagesPath']").get(0);
        imagesPath.setValue(IMAGES.getPath());
        // Setting the value alone fires no handler, so the change event is what makes the page
        // save the setting; the wait gives the background request up to 5000 ms before the
        // database is checked.
        imagesPath.fireEvent("change");
        client.waitForBackgroundJavaScript(5000);
        assertEquals(IMAGES.getPath(), query("SELECT SETTINGVALUE FROM SETTINGS WHERE SETTINGNAME = 'imagesPath'"));
        refresh();
    }

    @Test
    public void b_uploadedImageGoesToTheFolderTheBucketAndTheMediaTable() throws Exception {
        signInAsAdmin();
        File image = File.createTempFile("djembe", ".jpg");
        // Eight bytes opening with the JPEG start marker FF D8 and closing with the end marker FF
        // D9, compared byte for byte later.
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, (byte) 0xFF, (byte) 0xD9};
        Files.write(image.toPath(), bytes);
        HtmlPage list = get("/admin/images/list");
        ((HtmlInput) list.getElementByName("fileName")).setValue("Holiday");
        ((HtmlFileInput) list.getElementByName("file")).setFiles(image);
        HtmlPage after = list.getHtmlElementById("uploadForm").<HtmlInput>getOneHtmlElementByAttribute("input", "type", "submit").click();

        assertEquals(BASE + "/admin/images/list", after.getUrl().toString());
        // The stored file keeps the temp file's generated name inside the folder set by the first
        // test.
        assertArrayEquals(bytes, Files.readAllBytes(new File(IMAGES, image.getName()).toPath()));
        try (InputStream in = new URL("http://127.0.0.1:9090/djembe/images/" + image.getName()).openStream()) {
            assertArrayEquals(bytes, readAll(in));
        }
        // CONCAT_WS joins the three columns with spaces, so this row has type IMAGES and the
        // entered name as both title and caption.
        assertEquals("IMAGES Holiday Holiday", query("SELECT CONCAT_WS(' ', MEDIATYPE, TITLE, CAPTION) FROM MEDIA WHERE FILENAME = ?", image.getName()));

        // The same file is posted again with no name entered, and the test expects the server to
        // answer with status 500.
        HtmlPage again = get("/admin/images/list");
        ((HtmlFileInput) again.getElementByName("file")).setFiles(image);
        again = again.getHtmlElementById("uploadForm").<HtmlInput>getOneHtmlElementByAttribute("input", "type", "submit").click();
        assertEquals(500, again.getWebResponse().getStatusCode());
    }

    @Test
    public void c_postWithoutAFileStoresNothing() throws Exception {
        signInAsAdmin();
        long before = (Long) query("SELECT COUNT(*) FROM MEDIA");
        HtmlPage list = get("/admin/images/list");
        ((HtmlInput) list.getElementByName("fileName")).setValue("Nothing");
        // With the file input removed, the submitted form carries the name field but no file part.
        list.getElementByName("file").remove();
        HtmlPage after = list.getHtmlElementById("uploadForm").<HtmlInput>getOneHtmlElementByAttribute("input", "type", "submit").click();
        assertEquals(BASE + "/admin/images/list", after.getUrl().toString());
        assertEquals(before, query("SELECT COUNT(*) FROM MEDIA"));
        assertTrue(after.asNormalizedText().contains("Images"));
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads 4096-byte chunks until read returns -1 at the end of the stream.
        for (int n; (n = in.read(buffer)) > 0;) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
