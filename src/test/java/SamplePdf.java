/*
 * Writes a test PDF with one page per argument, each line shown in 12-point Helvetica, and saves
 * it to the given file.
 */
import java.io.File;
import java.io.IOException;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;

// Pomocník testov: malé PDF, každá strana je jeden text, riadky oddelené "\n"
public class SamplePdf
{
    public static File make(File file, String... pages) throws IOException
    {
        // The absolute form gives a parent even for a bare name like "book.pdf", so the
        // directories exist before saving.
        file.getAbsoluteFile().getParentFile().mkdirs();

        try (PDDocument document = new PDDocument()) {
            for (String page : pages) {
                PDPage pdPage = new PDPage();
                document.addPage(pdPage);

                try (PDPageContentStream cs = new PDPageContentStream(document, pdPage)) {
                    cs.beginText();
                    cs.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 12);
                    cs.setLeading(14);
                    // PDF coordinates grow upward from the bottom, so this starts near the top
                    // left, and each newLine steps down by the leading of 14.
                    cs.newLineAtOffset(50, 700);
                    for (String line : page.split("\n")) {
                        cs.showText(line);
                        cs.newLine();
                    }
                    cs.endText();
                }
            }
            document.save(file);
        }

        return file;
    }
}
