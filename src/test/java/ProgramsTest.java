/*
 * Runs the test1 and test3 programs end to end on small generated PDFs placed at the paths those
 * programs read, then checks that every report file appears and that chosen first lines hold the
 * expected counts.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

// Programy čítajú a píšu relatívne k pracovnému adresáru, ktorý Surefire nastaví pod target/
public class ProgramsTest
{
    /**
     * The six outputs each run must leave in its output folder.
     */
    private static final List<String> REPORTS = List.of(
        "EN_tokenCount.txt", "EN_tokenCountWhite.txt", "EN_tokenTypesCount.txt",
        "EN_tokenNeighbors.txt", "EN_sentences.txt", "graf.png");

    private static String firstLine(File file) throws Exception
    {
        return Files.readAllLines(file.toPath()).get(0);
    }

    @Test
    void test1WritesEachScale() throws Exception
    {
        String[] pages = new String[12];
        for (int i = 0; i < pages.length; i++) {
            // Each page is a chapter sentence, a footer title line and the page number.
            pages[i] = "Chapter " + (i + 1) + ".\nALL QUIET ON THE WESTERN FRONT\n" + (i + 1);
        }
        SamplePdf.make(new File("literatura/emr/naZapadeNicNove/EN/EN.pdf"), pages);

        test1.main(new String[0]);

        // For scale 10 the pages read are 9 to 12, four pages of three tokens, so 12; any scale
        // from 4 up gives the same, and scale 2 gives 6.
        for (int scale : List.of(1, 2, 10, 20, 100, 200, 280)) {
            File dir = new File("literatura/emr/naZapadeNicNove/EN/p" + scale);
            for (String report : REPORTS) {
                assertTrue(new File(dir, report).isFile(), dir + "/" + report);
            }
            // tri tokeny na stranu od strany 9, pätička preč
            assertEquals("Total tokens count: " + 3 * Math.min(scale, 4), firstLine(new File(dir, "EN_tokenCount.txt")));
        }
    }

    @Test
    void test3WritesReportsFromPage3() throws Exception
    {
        SamplePdf.make(new File("literatura/emr/cestaSpat/EN/EN.pdf"),
            "Cover", "Contents", "The road back.\nErich Maria Remarque\n3", "We walk.\nErich Maria Remarque\n4");

        // Standard output is captured and restored in finally, so a failing run does not leave
        // later tests writing into the buffer.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            test3.main(new String[0]);
        } finally {
            System.setOut(out);
        }

        assertEquals("7", printed.toString().trim());
        for (String report : REPORTS) {
            assertTrue(new File("literatura/emr/cestaSpat/EN/" + report).isFile(), report);
        }
        assertEquals("Total sentences count: 2", firstLine(new File("literatura/emr/cestaSpat/EN/EN_sentences.txt")));
    }
}
