package stubs.server;

/** The server stand-in's endpoints for the exam area (question bank, practice, reports, notes, collections). */
final class ExamRoutes {
    private ExamRoutes() {
    }

    static void install(StubServer s) {
    }
}
