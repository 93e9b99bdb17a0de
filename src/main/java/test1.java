/*
 * Runs the full analysis on one English PDF for several growing page ranges, each starting at page
 * 9, and writes each range's reports and chart into its own pN subdirectory. Each pass rereads and
 * retokenizes the PDF from scratch, and existing report files are overwritten.
 */
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class test1
{
    static Map<String, Integer> wordCount = null;

    public static void main(String[] args) throws IOException
    {
        String path = "literatura/emr/naZapadeNicNove/EN";
        File file = new File(path + "/EN.pdf");
        Integer pageFrom = 9;
        List<String> ignoreWords = new ArrayList<>();
        ignoreWords.add("Erich Maria Remarque");
        // Any line containing either string and followed by a page-number line is removed before
        // tokenizing.
        ignoreWords.add("ALL QUIET ON THE WESTERN FRONT");

        List<Integer> scales = List.of(1,2,10,20,100,200, 280);


        for(int scale : scales) {

            // forEach vytvoriaj složky

            File dir = new File("literatura/emr/naZapadeNicNove/EN/p" + scale);
            if (!dir.exists()) {
                boolean created = dir.mkdirs();

                // A failed creation is only reported; opening the report files below would then
                // throw and end the run.
                if (!created) {
                    System.out.println("Failed to create directory: " + dir.getAbsolutePath());
                }
            }

            path = "literatura/emr/naZapadeNicNove/EN/p" + scale;
            // A scale is a page count: scale 10 gives pages 9 to 18, and 280 gives pages 9 to 288.
            Integer pageTo = pageFrom + scale - 1;

            GetRawTextFromPDF pdf = new GetRawTextFromPDF(file, pageFrom, pageTo, ignoreWords);
            String text = pdf.getText();

            TypeSplitter ts = new TypeSplitter(text, path);

            // ULOHA 1

            try (OutputStream os = new FileOutputStream(path + "/EN_tokenCount.txt")) {
                ts.printTokensCountSorted(os, 50);
            }
            try (OutputStream os = new FileOutputStream(path + "/EN_tokenCountWhite.txt")) {
                ts.printWhiteTokensCountSorted(os);
            }
            try (OutputStream os = new FileOutputStream(path + "/EN_tokenTypesCount.txt")) {
                ts.printTokenTypesCountSorted(os);
            }

            // ULOHA 2

            try (OutputStream os = new FileOutputStream(path + "/EN_tokenNeighbors.txt")) {
                ts.printNeighborCountSortedByValue(os);
            }
            try (OutputStream os = new FileOutputStream(path + "/EN_sentences.txt")) {
                ts.printSentenceStatistic(os);
            }
        }
    }
}
