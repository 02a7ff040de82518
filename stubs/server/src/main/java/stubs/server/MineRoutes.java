package stubs.server;

/** The server stand-in's endpoints for the Mine tab (profile, addresses, orders, records, collections). */
final class MineRoutes {
    private MineRoutes() {
    }

    static void install(StubServer s) {
    }
}
