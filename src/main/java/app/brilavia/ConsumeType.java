package app.brilavia;

/**
 * The kinds of row in the member's consume record (MemberConsumeInfo.a holds one's name): the sums
 * (total, online, store), a custom row, the footer, and a channel's kind (location or other; the
 * channel type is compared in lower case).
 */
public enum ConsumeType {
    TOTAL("total"), ONLINE("online"), STORE("store"), CUSTOM("custom"), FOOTER("footer"),
    LOCATION("location"), OTHER("other");

    private final String typeName;

    ConsumeType(String typeName) {
        this.typeName = typeName;
    }

    public String getName() {
        return typeName;
    }
}
