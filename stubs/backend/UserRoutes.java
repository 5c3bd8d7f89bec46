/*
 * Part of the backend stand-in (see BackendServer).
 */
package backend;

class UserRoutes {
    static void register() {
    }
}
