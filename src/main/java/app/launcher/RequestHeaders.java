package app.launcher;

/** A request's path on the server. */
public final class RequestHeaders {
    /** Builds a path from its parts; configure(true) makes it absolute (a leading '/'). */
    public static final class Builder {
        private final StringBuilder path = new StringBuilder();
        private boolean absolute;

        public void configure(boolean absolute) {
            this.absolute = absolute;
        }

        public void add(String part) {
            // A '/' goes between parts, and also before the first part once absolute is set. For
            // example, parts a and b give "a/b", or "/a/b" when absolute.
            if (path.length() > 0 || absolute) {
                path.append('/');
            }
            path.append(part);
        }

        public String build() {
            return path.toString();
        }
    }
}
