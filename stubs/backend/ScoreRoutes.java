/*
 * Part of the backend stand-in (see BackendServer).
 */
package backend;

class ScoreRoutes {
    static void register() {
    }
}
