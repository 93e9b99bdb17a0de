/**
 * Builds one token at a time from characters fed in order, classifying each character into a
 * TokenType and extending the run only while each new character has the type the run started with.
 * A caller feeds characters with addChar until it returns false, reads getToken and getTokenType,
 * then calls reset and offers the refused character again.
 */
public class CreateToken
{
    private StringBuilder content;
    private TokenType currentType;
    private TokenType lastType = null;

    public CreateToken()
    {
        this.content     = new StringBuilder();
        this.currentType = null;
    }

    /**
     * The first character after construction or reset is always accepted and fixes the run's type.
     * A character of another type returns false without being appended, so the caller must feed it
     * again after reset; e.g. "ab1" yields "ab", and '1' is refused.
     */
    public boolean addChar(char c)
    {
        TokenType type = detectType(c);

        if (currentType == null) {

            currentType = type;
            content.append(c);
            lastType = type;

            return true;
        }

        if (sameType(c)) {

            content.append(c);
            lastType = type;
            return true;
        }

        return false;
    }

    public boolean sameType(char c)
    {
        return currentType == detectType(c);
    }

    public String getToken()
    {
        return content.toString();
    }

    public TokenType getTokenType()
    {
        return currentType;
    }

    public void reset()
    {
        content.setLength(0);
        currentType = null;
    }

    /**
     * Letters are tested first, then whitespace and digits. Punctuation with no case of its own
     * below, such as '/' or '"', falls to OTHER.
     */
    private TokenType detectType(char c)
    {
        if (Character.isLetter(c)) {
            return TokenType.WORD;
        }

        if (Character.isWhitespace(c)) {
            return TokenType.SPACE;
        }

        if (Character.isDigit(c)) {
            return TokenType.NUMBER;
        }

        if (isInterpunkcia(c)) {

            if (c == '(' || c == ')' || c == '[' || c == ']' || c == '{' || c == '}') {
                return TokenType.BRACKETS;
            }

            if (c == ',') return TokenType.COMMA;
            if (c == ';') return TokenType.SEMICOLON;
            if (c == '.') return TokenType.DOT;
            if (c == '\'') return TokenType.APOSTROPH;
            if (c == '-') return TokenType.DASH;
            if (c == ':') return TokenType.COLON;

            if (c == '“' || c == '”' || c == '„') return TokenType.QUOTATION_MARK;

            if (c == '…') return TokenType.ELLIPSIS;
            if (c == '!') return TokenType.EXCLAMATION_MARK;
            if (c == '?') return TokenType.QUESTION_MARK;

            return TokenType.OTHER;
        }

        return TokenType.OTHER;
    }

    private boolean isInterpunkcia(char c)
    {
        // \p{Punct} matches only ASCII punctuation, so the typographic quotes and the ellipsis
        // character must be listed in the literal string.
        return ",.;:!?“”„…-()".indexOf(c) >= 0
                || Character.toString(c).matches("\\p{Punct}");
    }
}
