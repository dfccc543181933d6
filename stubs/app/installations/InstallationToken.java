// Stand-in for Firebase Installations' token result as the copy reads it: the auth token.
package app.installations;

public final class InstallationToken {
    public final String token;

    public InstallationToken(String token) {
        this.token = token;
    }
}
