/*
 * Splits text into tokens with CreateToken, tallies them, and writes frequency, whitespace,
 * token-type, neighbor-pair and sentence reports to caller-supplied streams, plus a bar chart
 * image. The constructor does all the tokenizing and fills the shared lists and maps; each later
 * method only reads that state, so every report reflects the text given at construction. Only
 * numbers, words, commas, semicolons, dots, ellipses and exclamation and question marks enter the
 * token list and its counts. Whitespace runs are counted separately, and the other types are
 * dropped.
 */
import java.awt.Color;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.knowm.xchart.BitmapEncoder;
import org.knowm.xchart.CategoryChart;
import org.knowm.xchart.CategoryChartBuilder;
import org.knowm.xchart.style.CategoryStyler;
import org.knowm.xchart.style.Styler;

public class TypeSplitter
{
    /**
     * Holds the count per token type, indexed by TokenType value, and is filled with one zero per
     * constant before tokenizing.
     */
    private List<Integer>    tokenTypesCount = new ArrayList<>();
    /**
     * Holds the occurrences of each kept token. Words are lowercased, so "The" and "the" share one
     * key.
     */
    private Map<String, Integer> tokensCount = new HashMap<>();
    /**
     * Holds the occurrences of each exact whitespace run, so a single space and a space followed
     * by a newline are separate keys.
     */
    private Map<String, Integer> tokensCountWhiteSpaces = new HashMap<>();
    /**
     * Holds the kept tokens in text order, duplicates included; neighbor pairs and sentences are
     * rebuilt from it.
     */
    private List<String> tokens = new ArrayList<>();
    private String path;

    public TypeSplitter(String text, String workingPath)
    {
        this.path = workingPath;

        for (int i = 0; i < TokenType.values().length; i++) {
            tokenTypesCount.add(0);
        }

        StringBuilder sb = new StringBuilder(text);
        CreateToken ct = new CreateToken();

        // koniec textu uzavrie aj posledný token
        for (int i = 0; i <= sb.length(); i++) {
            // At index length, the pending token, if any, is flushed; before that, a flush happens
            // whenever addChar refuses a character. The refused character was not consumed, so
            // reset plus i-- make the next pass feed it to the empty builder, which always accepts
            // it. At the end, the decrement revisits index length with no pending type, so the
            // loop stops. Empty text produces no tokens.
            if (i == sb.length() ? ct.getTokenType() != null : !ct.addChar(sb.charAt(i))) {

                // Spaces, brackets, colons, dashes, apostrophes, quotes and OTHER are not counted,
                // and the same type list gates the token list below.
                if(
                    ct.getTokenType() == TokenType.NUMBER ||
                    ct.getTokenType() == TokenType.COMMA ||
                    ct.getTokenType() == TokenType.SEMICOLON ||
                    ct.getTokenType() == TokenType.DOT ||
                    ct.getTokenType() == TokenType.ELLIPSIS ||
                    ct.getTokenType() == TokenType.EXCLAMATION_MARK ||
                    ct.getTokenType() == TokenType.QUESTION_MARK ||
                    ct.getTokenType() == TokenType.WORD
                ) {
                    tokenTypesCount.set(
                        ct.getTokenType().getValue(),
                        tokenTypesCount.get(ct.getTokenType().getValue()) + 1
                    );
                }

                String token = ct.getToken();

                if (ct.getTokenType() == TokenType.WORD) {
                    token = token.toLowerCase();
                }

                if(
                    ct.getTokenType() == TokenType.NUMBER ||
                    ct.getTokenType() == TokenType.COMMA ||
                    ct.getTokenType() == TokenType.SEMICOLON ||
                    ct.getTokenType() == TokenType.DOT ||
                    ct.getTokenType() == TokenType.ELLIPSIS ||
                    ct.getTokenType() == TokenType.EXCLAMATION_MARK ||
                    ct.getTokenType() == TokenType.QUESTION_MARK ||
                    ct.getTokenType() == TokenType.WORD
                ) {
                    // Example: "Hi, 42." adds "hi", ",", "42" and ".", while the space goes only
                    // to the whitespace map.
                    tokens.add(token);
                    if (tokensCount.containsKey(token)) {
                        tokensCount.put(token, tokensCount.get(token) + 1);
                    } else {
                        tokensCount.put(token, 1);
                    }
                }

                if (ct.getTokenType() == TokenType.SPACE) {
                    if (tokensCountWhiteSpaces.containsKey(token)) {
                        tokensCountWhiteSpaces.put(token, tokensCountWhiteSpaces.get(token) + 1);
                    } else {
                        tokensCountWhiteSpaces.put(token, 1);
                    }
                }

                ct.reset();
                i--;
            }
        }

    }

    /**
     * Returns the internal list itself, so changes made by a caller show up in later reports.
     */
    public List<Integer> getTokenTypesCount() { return tokenTypesCount; }
    public Map<String, Integer> getTokensCount() { return tokensCount; }
    /**
     * Builds a new list of the kept tokens whose trimmed text is non-empty, leaving the stored
     * list untouched.
     */
    public List<String> getTokensWithoutWhiteSpace()
    {
        List<String> tokensWithoutWhiteSpace = new ArrayList<>();
        for (String token : tokens) {
            if (!token.trim().isEmpty()) {
                tokensWithoutWhiteSpace.add(token);
            }
        }
        return tokensWithoutWhiteSpace;
    }

    /**
     * Writes the totals, then every token ranked by descending count. It then plots the first
     * range entries of that order and saves the chart as graf.png under the working path.
     * List.sort is stable, so equal counts keep HashMap iteration order and ranks among ties are
     * not fixed.
     */
    public void printTokensCountSorted(OutputStream os, Integer range) throws IOException
    {


        List<Map.Entry<String, Integer>> list = new ArrayList<>(tokensCount.entrySet());
        list.sort((entry1, entry2) -> entry2.getValue().compareTo(entry1.getValue()));

        // The first total counts all kept occurrences; the second counts distinct keys.
        os.write(("Total tokens count: " + this.tokens.size() + "\n").getBytes());
        os.write(("Total unique tokens count: " + list.size() + "\n").getBytes());

        int rank = 1;
        List<String> xData = new ArrayList<>();
        List<Integer> yData = new ArrayList<>();
        for (var entry : list) {

            xData.add(entry.getKey());
            yData.add(entry.getValue());

            String displayKey;

            if (entry.getKey().trim().isEmpty()) {

                StringBuilder ws = new StringBuilder("WS[");
                for(int i = 0; i < entry.getKey().length(); i++) {
                    ws.append((int)entry.getKey().charAt(i));
                    if (i < entry.getKey().length() - 1) {
                        ws.append(";");
                    }
                }
                ws.append("]");
                displayKey = ws.toString();

            } else {
                displayKey = entry.getKey();
            }

            String line = "#" + rank + ": [" + displayKey + "] => " + entry.getValue() + "\n";
            os.write(line.getBytes());

            rank++;
        }

        os.flush();

        // TVORBA GRAFU - Xchart

        CategoryChart chart = new CategoryChartBuilder()
                .width(900)
                .height(600)
                .title("Graf frekvencií prvých 50 slov")
                .xAxisTitle("Tokeny")
                .yAxisTitle("Počet výskytov")
                .build();

        chart.getStyler().setXAxisLabelRotation(90);
        chart.getStyler().setLegendPosition(Styler.LegendPosition.InsideNE);

        // range is unboxed here, so it must not be null. Capping it keeps subList in bounds, e.g.
        // range 50 with 30 distinct tokens plots 30.
        range = Math.min(range, xData.size());

        Color[] colors = new Color[range];
        for(int i = 0; i < range; i++) {
            if (containsOnlyLetters(xData.get(i)) == true) {
                colors[i] = Color.GREEN;
                continue;
            }
            if (containsOnlyDigits(xData.get(i)) == true) {
                colors[i] = Color.ORANGE;
                continue;
            }

            if (containsOnlyValidInterpunction(xData.get(i)) == true) {
                colors[i] = Color.BLUE;
                continue;
            }

            colors[i] = Color.RED;

        }

        // The subList views keep the ranked order, so the bars run from most to least frequent.
        chart.addSeries("Frekvencia slov z celkového počtu " + this.tokens.size(), xData.subList(0, range), yData.subList(0, range));

        try {
            // A save failure is printed and swallowed, so the method still returns normally after
            // writing the text report.
            BitmapEncoder.saveBitmap(chart, this.path + "/graf.png", BitmapEncoder.BitmapFormat.PNG);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses the same ranked format as the token report, but over whitespace runs. The first total
     * still comes from the kept token list, and the second from distinct whitespace runs.
     */
    public void printWhiteTokensCountSorted(OutputStream os) throws IOException
    {
        List<Map.Entry<String, Integer>> list = new ArrayList<>(tokensCountWhiteSpaces.entrySet());
        list.sort((entry1, entry2) -> entry2.getValue().compareTo(entry1.getValue()));

        os.write(("Total tokens count: " + this.tokens.size() + "\n").getBytes());
        os.write(("Total unique tokens count: " + list.size() + "\n").getBytes());

        int rank = 1;
        for (var entry : list) {

            String displayKey;

            // Whitespace keys print as their character codes joined by ';', e.g. a space followed
            // by a newline shows as WS[32;10].
            if (entry.getKey().trim().isEmpty()) {

                StringBuilder ws = new StringBuilder("WS[");
                for(int i = 0; i < entry.getKey().length(); i++) {
                    ws.append((int)entry.getKey().charAt(i));
                    if (i < entry.getKey().length() - 1) {
                        ws.append(";");
                    }
                }
                ws.append("]");
                displayKey = ws.toString();

            } else {
                displayKey = entry.getKey();
            }

            String line = "#" + rank + ": [" + displayKey + "] => " + entry.getValue() + "\n";
            os.write(line.getBytes());

            rank++;
        }

        os.flush();
    }

    /**
     * Writes every token type with its count, highest first. Types that are never counted appear
     * with 0.
     */
    public void printTokenTypesCountSorted(OutputStream os) throws IOException
    {
        // Vytvor Map s typmi tokenov a ich počtami
        Map<TokenType, Integer> map = new HashMap<>();
        for (int i = 0; i < tokenTypesCount.size(); i++) {
            // Relies on value matching position: list index i holds the count for values()[i].
            map.put(TokenType.values()[i], tokenTypesCount.get(i));
        }

        // Zoradíme Map podľa počtu typov (sestupne)
        List<Map.Entry<TokenType, Integer>> sortedList = new ArrayList<>(map.entrySet());

        // Spravne zoradenie od najväčšieho po najmenší
        sortedList.sort((e1, e2) -> e2.getValue().compareTo(e1.getValue()));

        // Vypíšeme zoradený Map
        os.write(("Total tokens count: " + this.tokens.size() + "\n").getBytes());
        for (Map.Entry<TokenType, Integer> entry : sortedList) {
            String line = "Token type " + entry.getKey() + ": " + entry.getValue() + "\n";
            os.write(line.getBytes());
        }

        os.flush();
    }

    /**
     * Counts ordered pairs of adjacent entries, keyed "[a]_[b]". For example, "the", "cat", "."
     * gives [the]_[cat] and [cat]_[.] once each. A list with fewer than two entries gives an empty
     * map.
     */
    public Map<String, Integer> getNeighborCount(List<String> tokens)
    {
        Map<String, Integer> neighborCount = new HashMap<>();
        for (int i = 0; i < tokens.size() - 1; i++) {

            // A pair that touches a whitespace-only entry is skipped; the entries on either side
            // of it are not joined.
            if (tokens.get(i).trim().isEmpty() || tokens.get(i + 1).trim().isEmpty()) {
                continue;
            }

            String token = "[" + tokens.get(i) + "]_[" + tokens.get(i + 1) + "]";
            if (neighborCount.containsKey(token)) {
                neighborCount.put(token, neighborCount.get(token) + 1);
            } else {
                neighborCount.put(token, 1);
            }
        }
        return neighborCount;
    }

    /**
     * Lists every pair in HashMap order, one "key: count" line each.
     */
    public String printNeighborCount()
    {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Integer> entry : getNeighborCount(getTokensWithoutWhiteSpace()).entrySet()) {
            sb.append(entry.getKey()).append(": ").append(entry.getValue()).append("\n");
        }

        return sb.toString();
    }

    /**
     * Writes the number of distinct pairs, then the pairs by descending count. The stream sort is
     * stable, so ties keep HashMap order.
     */
    public void printNeighborCountSortedByValue(OutputStream os) throws IOException
    {
        StringBuilder sb = new StringBuilder();

        Map<String, Integer> neighborCount = getNeighborCount(getTokensWithoutWhiteSpace());
        neighborCount.entrySet().stream()
            .sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
            .forEach(entry -> sb.append(entry.getKey()).append(": ").append(entry.getValue()).append("\n"));

        os.write(("Total unique pairs count: " + neighborCount.size() + "\n").getBytes());

        os.write(sb.toString().getBytes());
        os.flush();
    }

    /**
     * Splits the kept tokens into sentences, each ending at a token exactly equal to ".", "?" or
     * "!". Sentences are numbered from 1 in text order. It then writes the count and each sentence
     * after sorting them by Sentence's own ordering.
     */
    public void printSentenceStatistic(OutputStream os) throws IOException {
        Map<Integer, Integer> oznamovacie = new HashMap<>();
        Map<Integer, Integer> opytovacie = new HashMap<>();
        Map<Integer, Integer> rozkazovacie = new HashMap<>();

        List<String> currentSentence = new ArrayList<>();
        List<Sentence> sentences = new ArrayList<>();

        int sentenceCounter = 0;

        for (String token : tokens) {
            if (token.trim().isEmpty() || token.equals(" ") || token.equals("")) {
                continue;
            }

            currentSentence.add(token);

            // Because the match is exact, runs such as "..." or "!!" do not end a sentence. Tokens
            // after the last terminator never form a sentence and are not written.
            if (token.equals(".") || token.equals("?") || token.equals("!")) {

                int pocetSlov = currentSentence.size();

                if (token.equals(".")) {
                    oznamovacie.put(pocetSlov, oznamovacie.getOrDefault(pocetSlov, 0) + 1);
                } else if (token.equals("?")) {
                    opytovacie.put(pocetSlov, opytovacie.getOrDefault(pocetSlov, 0) + 1);
                } else if (token.equals("!")) {
                    rozkazovacie.put(pocetSlov, rozkazovacie.getOrDefault(pocetSlov, 0) + 1);
                }

                sentenceCounter++;

                sentences.add(new Sentence(currentSentence, sentenceCounter));
                currentSentence.clear();
            }
        }

        os.write(("Total sentences count: " + sentences.size() + "\n").getBytes());

        Collections.sort(sentences);

        for (Sentence sentence : sentences) {
            os.write((
                "#" + sentence.getId() +
                " | T: " + sentence.getWordCount() +
                " | I: " + sentence.getPunctuationCount() +
                " | " + sentence.toString() + "\n"
            ).getBytes());
        }

        os.flush();

    }

    /**
     * Returns the pairs in natural String order of their keys, one "key: count" line each.
     */
    public String printNeighborCountSortedByKey()
    {
        StringBuilder sb = new StringBuilder();

        Map<String, Integer> neighborCount = getNeighborCount(getTokensWithoutWhiteSpace());
        neighborCount.entrySet().stream()
            .sorted(Map.Entry.comparingByKey())
            .forEach(entry -> sb.append(entry.getKey()).append(": ").append(entry.getValue()).append("\n"));

        return sb.toString();
    }

    public List<String> getTokens()
    {
        return tokens;
    }

    /**
     * An empty string yields true here, as in the two checks below.
     */
    private boolean containsOnlyLetters(String value) {
        for(char c : value.toCharArray()) {
            if(Character.isLetter(c) == false) {
                return false;
            }
        }

        return true;
    }

    private boolean containsOnlyDigits(String value) {
        for(char c : value.toCharArray()) {
            if(Character.isDigit(c) == false) {
                return false;
            }
        }

        return true;
    }

    /**
     * Only the six ASCII marks . , ; : ! ? qualify.
     */
    private boolean containsOnlyValidInterpunction(String value) {
        String validInterpunction = ".,;:!?";
        for(char c : value.toCharArray()) {
            if(validInterpunction.indexOf(c) == -1) {
                return false;
            }
        }

        return true;
    }

}
