/*
 * Keeps one sentence as its own copy of the token list plus an id, counts words and punctuation by
 * each token's first character, and sorts sentences with more words first.
 */
import java.util.ArrayList;
import java.util.List;

public class Sentence implements Comparable<Sentence>
{
    private List<String> tokens;
    private int id;

    public Sentence(List<String> tokens, int id)
    {
        // vlastná kópia, volajúci svoj zoznam hneď vyprázdni
        this.tokens = new ArrayList<>(tokens);
        this.id     = id;
    }

    public int getId()
    {
        return id;
    }

    /**
     * Only the first character decides, so the tokens of "yes , we do !" give 3; every token must
     * be non-empty, since charAt(0) is read.
     */
    public int getWordCount()
    {
        int count = 0;
        for (String token : tokens) {
            if (Character.isLetterOrDigit(token.charAt(0))) {
                count++;
            }
        }

        return count;
    }

    public int getPunctuationCount()
    {
        int count = 0;
        for (String token : tokens) {
            // A token such as "..." counts once, so "no ... really ." gives 2.
            if (",;.…!?".indexOf(token.charAt(0)) >= 0) {
                count++;
            }
        }

        return count;
    }

    @Override
    public int compareTo(Sentence other)
    {
        // viac slov ako prvé, rovnaké počty ostávajú v poradí id (stabilné triedenie)
        return Integer.compare(other.getWordCount(), this.getWordCount());
    }

    @Override
    public String toString()
    {
        return String.join(" ", tokens);
    }
}
