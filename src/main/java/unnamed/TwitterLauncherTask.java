/*
 * Appends nick to the profile root as is, with no escaping.
 */
package unnamed;

/**
 * Opens a Twitter account's profile.
 */
public final class TwitterLauncherTask extends UrlLauncherTask {
    public TwitterLauncherTask(String nick) {
        super("https://twitter.com/" + nick);
    }
}
