/*
 * Loads a PDF and extracts its text for an optional page range with PDFBox, then strips running
 * header or footer lines that contain given words. Extraction happens once, in a constructor;
 * getText applies the removal to the stored text on each call and leaves that text unchanged.
 */
import java.io.File;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;

public class GetRawTextFromPDF
{
    private String text;
    private List<String> ignoreWords;

    /**
     * Reads the text eagerly. A load or extraction failure is printed and leaves text null instead
     * of throwing.
     */
    public GetRawTextFromPDF(String path, Integer pageFrom, Integer pageTo, List<String> ignoreWords)
    {
        File file = new File(path);
        this.ignoreWords = ignoreWords;

        try {
            PDDocument document = Loader.loadPDF(file);
            PDFTextStripper stripper = new PDFTextStripper();

            // Page numbers are 1-based and inclusive. A null or non-positive start, or a null end,
            // leaves PDFBox's default of the first or last page.
            if(pageFrom != null && pageFrom > 0) {
                stripper.setStartPage(pageFrom);
            }

            if(pageTo != null) {
                stripper.setEndPage(pageTo);
            }

            this.text = stripper.getText(document);
            document.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as the path constructor, but takes the File directly.
     */
    public GetRawTextFromPDF(File fileName, Integer pageFrom, Integer pageTo, List<String> ignoreWords)
    {
        this.ignoreWords = ignoreWords;

        try {
            PDDocument document = Loader.loadPDF(fileName);
            PDFTextStripper stripper = new PDFTextStripper();

            if(pageFrom != null && pageFrom > 0) {
                stripper.setStartPage(pageFrom);
            }

            if(pageTo != null) {
                stripper.setEndPage(pageTo);
            }

            this.text = stripper.getText(document);
            document.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getText()
    {
        // A failed load yields "", so callers still get a string.
        if (text == null) return "";

        String cleanedText = text;

        // ignoreWords must be non-null when text exists. Each word is quoted so it matches
        // literally, matching ignores case, and ^ and $ anchor at each line.
        for (String word : this.ignoreWords) {
            // removes a line followed by a line holding only a number (page footer)
            cleanedText = cleanedText.replaceAll("(?im)^.*" + Pattern.quote(word) + ".*\\s*\\n\\s*\\d+\\s*$\\n?", "");
        }
        return cleanedText;
    }
}
