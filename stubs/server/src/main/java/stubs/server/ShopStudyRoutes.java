package stubs.server;

/** The server stand-in's endpoints for the Shop and Study tabs (products, orders, payment, study centre). */
final class ShopStudyRoutes {
    private ShopStudyRoutes() {
    }

    static void install(StubServer s) {
    }
}
