/*
 * Feeds short strings to TypeSplitter, with the temporary directory as its output folder, and pins
 * the exact text of each report: token and whitespace counts, token types, neighbour pairs and
 * sentences.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class TypeSplitterTest
{
    /**
     * JUnit fills this with a fresh directory for each test, so the graph file never carries over.
     */
    @TempDir
    File dir;

    private TypeSplitter splitter(String text)
    {
        return new TypeSplitter(text, dir.getPath());
    }

    @Test
    void tokenCountsAndChart() throws Exception
    {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        splitter("Hello, (big) “world” - it's: 42... hello!").printTokensCountSorted(os, 3);
        String report = os.toString();

        // Ten tokens remain, hello twice plus the eight below; brackets, curly quotes, the dash,
        // the apostrophe and the colon are not counted, and words are lowercased.
        assertTrue(report.startsWith("Total tokens count: 10\nTotal unique tokens count: 9\n#1: [hello] => 2\n"), report);
        for (String token : List.of("[,]", "[big]", "[world]", "[it]", "[s]", "[42]", "[...]", "[!]")) {
            assertTrue(report.contains(": " + token + " => 1\n"), token);
        }
        byte[] png = Files.readAllBytes(new File(dir, "graf.png").toPath());
        // After the leading signature byte, bytes 1 to 3 of a PNG file spell PNG.
        assertEquals("PNG", new String(png, 1, 3));
    }

    @Test
    void whiteSpaceRuns() throws Exception
    {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        splitter("a b c\n\nd").printWhiteTokensCountSorted(os);

        // Each single space is a run of code point 32; the two newlines form one run listed as
        // 10;10.
        assertTrue(os.toString().endsWith("\n#1: [WS[32]] => 2\n#2: [WS[10;10]] => 1\n"), os.toString());
    }

    @Test
    void tokenTypesLargestFirst() throws Exception
    {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        splitter("One, two. 3").printTokenTypesCountSorted(os);
        List<String> lines = os.toString().lines().toList();

        assertEquals("Total tokens count: 5", lines.get(0));
        assertEquals("Token type WORD: 2", lines.get(1));
        // Every token type gets a line even at count zero, so the line count is the header plus
        // all enum values.
        assertEquals(1 + TokenType.values().length, lines.size());
        assertTrue(lines.containsAll(List.of("Token type COMMA: 1", "Token type DOT: 1", "Token type NUMBER: 1", "Token type SPACE: 0")));
    }

    @Test
    void neighborPairs() throws Exception
    {
        TypeSplitter ts = splitter("a b a b.");
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        ts.printNeighborCountSortedByValue(os);

        assertTrue(os.toString().startsWith("Total unique pairs count: 3\n[a]_[b]: 2\n"), os.toString());
        // Keys sort as plain strings, so [b]_[.] comes before [b]_[a].
        assertEquals("[a]_[b]: 2\n[b]_[.]: 1\n[b]_[a]: 1\n", ts.printNeighborCountSortedByKey());
        // This report fixes no order, so its lines are sorted before comparing.
        assertEquals(List.of("[a]_[b]: 2", "[b]_[.]: 1", "[b]_[a]: 1"), ts.printNeighborCount().lines().sorted().toList());
    }

    @Test
    void sentencesByWordCount() throws Exception
    {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        splitter("Yes, we do! Do you see it? No... really. Go now!").printSentenceStatistic(os);

        assertEquals("Total sentences count: 4\n"
            + "#2 | T: 4 | I: 1 | do you see it ?\n"
            + "#1 | T: 3 | I: 2 | yes , we do !\n"
            + "#3 | T: 2 | I: 2 | no ... really .\n"
            + "#4 | T: 2 | I: 1 | go now !\n", os.toString());
    }

    @Test
    void lastTokenIsCounted() throws Exception
    {
        // A final token with no delimiter after it is still emitted.
        assertEquals(List.of("hello", "world", ".", "bye"), splitter("Hello world. Bye").getTokens());

        ByteArrayOutputStream os = new ByteArrayOutputStream();
        splitter("a\n").printWhiteTokensCountSorted(os);
        assertTrue(os.toString().endsWith("#1: [WS[10]] => 1\n"), os.toString());
    }
}
