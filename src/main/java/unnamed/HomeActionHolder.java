package unnamed;

import app.browser.home.HomeFragment;

/**
 * The home page that a delayed action (DelayedActionRunner kind 1) works on.
 */
public final class HomeActionHolder {
    private final HomeFragment homeFragment;

    public HomeActionHolder(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    public HomeFragment getHomeFragment() {
        return homeFragment;
    }
}
