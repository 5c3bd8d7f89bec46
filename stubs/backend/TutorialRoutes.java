/*
 * Part of the backend stand-in (see BackendServer).
 */
package backend;

class TutorialRoutes {
    static void register() {
    }
}
