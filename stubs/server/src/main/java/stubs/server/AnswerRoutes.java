package stubs.server;

/** The server stand-in's endpoints for the Q&A forum. */
final class AnswerRoutes {
    private AnswerRoutes() {
    }

    static void install(StubServer s) {
    }
}
