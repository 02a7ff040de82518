package stubs.server;

/** The server stand-in's endpoints for live lessons, courses, players and downloads. */
final class LiveRoutes {
    private LiveRoutes() {
    }

    static void install(StubServer s) {
    }
}
