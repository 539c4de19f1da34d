package app.text;

public final class StringConcat {
    /**
     * Appends in order first, second, third, number, last; a null number is appended as "null".
     */
    public static StringBuilder concat(String first, String second, String third, Integer number, String last) {
        return (new StringBuilder(first))
                .append(second)
                .append(third)
                .append(number)
                .append(last);
    }

    /** [first] then [second]; a null part is appended as "null". */
    public static String concat(String first, String second) {
        return first + second;
    }
}
