/*
 * Checks GetRawTextFromPDF on a generated three-page PDF: page ranges given by start and end page,
 * removal of footer lines, and a missing file.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class GetRawTextFromPDFTest
{
    @Test
    void readsPageRangeWithoutFooters(@TempDir File dir) throws Exception
    {
        File pdf = SamplePdf.make(new File(dir, "book.pdf"),
            "Title page",
            "He counted to\n12\nErich Maria Remarque\n2",
            "Last page.\nERICH MARIA REMARQUE\n3");
        List<String> ignoreWords = List.of("erich maria remarque");

        // A null end reads to the last page; the ignore word matches in either letter case and its
        // line goes with the page number after it, while "12" mid-page stays.
        assertEquals("He counted to\n12\nLast page.\n",
            new GetRawTextFromPDF(pdf, 2, null, ignoreWords).getText());
        assertEquals("Title page\nHe counted to\n12\n",
            new GetRawTextFromPDF(pdf.getPath(), 0, 2, ignoreWords).getText());
        assertEquals("He counted to\n12\nErich Maria Remarque\n2\n",
            new GetRawTextFromPDF(pdf.getPath(), 2, 2, List.of()).getText());
    }

    @Test
    void unreadableFileGivesEmptyText(@TempDir File dir)
    {
        assertEquals("", new GetRawTextFromPDF(new File(dir, "missing.pdf").getPath(), null, null, List.of("x")).getText());
    }
}
