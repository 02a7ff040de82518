package stubs.server;

/** The server stand-in's endpoints for the Home tab (home, search, leaderboards, news). */
final class HomeRoutes {
    private HomeRoutes() {
    }

    static void install(StubServer s) {
    }
}
