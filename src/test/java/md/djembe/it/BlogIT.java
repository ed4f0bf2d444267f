/*
 * Exercises articles through the admin screens and the public site, and also the contact form.
 * createArticle opens a new article from the admin list, fills the title, the type blog and the
 * body, then saves, and returns whatever page the server answers with. Each test checks the result
 * in the rendered pages and in the ARTICLES or MESSAGES table. Titles and texts come from unique,
 * so reruns against the same database do not match rows left by earlier runs.
 */
package md.djembe.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.htmlunit.html.HtmlPage;
import org.junit.Test;

public class BlogIT extends AbstractIT {

    private HtmlPage createArticle(String title, String body) throws Exception {
        HtmlPage form = click(get("/admin/blog/list"), "blogForm:new");
        // fill picks the option whose value is blog in the type select.
        return click(fill(form, "blogForm:title", title, "blogForm:type", "blog", "blogForm:body", body), "blogForm:save");
    }

    @Test
    public void adminCreatesEditsPreviewsDeletesAndTogglesArticles() throws Exception {
        signInAsAdmin();
        String first = unique("first");
        String second = unique("second");
        createArticle(first, "<p>one</p>");
        HtmlPage list = createArticle(second, "<p>two</p>");
        assertEquals(BASE + "/admin/blog/list", list.getUrl().toString());
        assertTrue(list.asNormalizedText().contains(first));
        assertTrue(list.asNormalizedText().contains(second));

        // Edit opens the form filled from that row; saving renames the title to first plus x,
        // which the later row lookups use.
        HtmlPage edit = clickInRow(list, "blogForm:articles", first, "Edit");
        list = click(fill(edit, "blogForm:title", first + "x", "blogForm:body", "<p>edited</p>"), "blogForm:save");
        HtmlPage preview = clickInRow(list, "blogForm:articles", first + "x", "Preview");
        assertEquals(first + "x", preview.getElementById("title").asNormalizedText());
        assertEquals("edited", preview.getElementById("body").asNormalizedText());

        // The delete hides the article from the list but keeps its row, now with DELETED true.
        list = clickInRow(get("/admin/blog/list"), "blogForm:articles", first + "x", "Delete");
        assertFalse(list.asNormalizedText().contains(first));
        assertEquals(true, query("SELECT DELETED FROM ARTICLES WHERE ARTICLETITLE = ?", first + "x"));

        // Normalized text joins the cells of a row with tabs, so this reads title, type and
        // visibility; a new article starts hidden.
        assertTrue(list.getHtmlElementById("blogForm:articles").asNormalizedText().contains(second + "\tblog\thidden"));
        list = clickInRow(list, "blogForm:articles", second, "Toggle public");
        assertTrue(list.getHtmlElementById("blogForm:articles").asNormalizedText().contains(second + "\tblog\tpublic"));
    }

    @Test
    public void publicHomeListsPublicArticlesAndOpensThem() throws Exception {
        signInAsAdmin();
        String shown = unique("shown");
        String hidden = unique("hidden");
        createArticle(hidden, "<p>secret</p>");
        clickInRow(createArticle(shown, "<p>shown body</p>"), "blogForm:articles", shown, "Toggle public");
        // Refreshes before visiting the public home so that it reflects the articles just created.
        refresh();
        HtmlPage home = get("/");
        assertTrue(home.asNormalizedText().contains(shown));
        assertFalse(home.asNormalizedText().contains(hidden));
        HtmlPage article = home.getAnchorByText(shown).click();
        assertEquals(BASE + "/article", article.getUrl().toString());
        assertTrue(article.asNormalizedText().contains("shown body"));
    }

    @Test
    public void emptyOrUnsavableTitleIsTurnedAway() throws Exception {
        signInAsAdmin();
        // H2 returns COUNT(*) as a Long, which is why the cast works.
        long before = (Long) query("SELECT COUNT(*) FROM ARTICLES");
        HtmlPage page = createArticle("", "<p>no title</p>");
        assertTrue(page.asNormalizedText().contains("must not be null"));
        // A 300-character title gets past form validation but fails when saved, and the page shows
        // the save error.
        page = createArticle(String.join("", Collections.nCopies(300, "t")), "<p>long title</p>");
        assertTrue(page.asNormalizedText().contains("Error, unable to save the article."));
        // Neither turned-away attempt added a row.
        assertEquals(before, query("SELECT COUNT(*) FROM ARTICLES"));
    }

    @Test
    public void contactFormStoresTheMessage() throws Exception {
        String text = unique("hello");
        HtmlPage contact = get("/contact");
        fill(contact, "contactForm:name", "Ann", "contactForm:email", "ann@example.org",
                "contactForm:subject", "Suggestions", "contactForm:message", text);
        assertEquals(BASE + "/", click(contact, "contactForm:send").getUrl().toString());
        // CONTENT is a Lob, so it is cast to VARCHAR before it is compared with the parameter.
        assertEquals("ann@example.org Suggestions Ann",
                query("SELECT CONCAT_WS(' ', SENDEREMAIL, SUBJECT, SENDERNAME) FROM MESSAGES WHERE CAST(CONTENT AS VARCHAR) = ?", text));

        // No email is given, so validation stops the send and no message row is stored.
        contact = fill(get("/contact"), "contactForm:name", "Bob", "contactForm:message", text + "b");
        assertTrue(click(contact, "contactForm:send").asNormalizedText().contains("must not be null"));
        assertEquals(0L, query("SELECT COUNT(*) FROM MESSAGES WHERE CAST(CONTENT AS VARCHAR) = ?", text + "b"));

        // A 300-character name gets past validation but fails when the message is stored, and the
        // page shows the send error.
        contact = fill(get("/contact"), "contactForm:name", String.join("", Collections.nCopies(300, "n")),
                "contactForm:email", "ann@example.org", "contactForm:message", text + "c");
        assertTrue(click(contact, "contactForm:send").asNormalizedText().contains("Error, unable to send the message."));
    }
}
