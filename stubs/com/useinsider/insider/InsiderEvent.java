// Stand-in for the Insider SDK (not served here): only the members this app calls.
package com.useinsider.insider;

import java.util.List;

public final class InsiderEvent {
    private final String name;
    private final List<String> log;

    InsiderEvent(String name, List<String> log) {
        this.name = name;
        this.log = log;
    }

    public void build() {
        log.add(name);
    }
}
