/*
 * Inherits everything from ExitAppListener: a tap closes the dialog and ends the process.
 */
package ir.cylabex.islamictraditions;

// Exits as ExitAppListener does: no vote is marked and the store is not opened
final class SkipVoteListener extends ExitAppListener {
    SkipVoteListener(ShowActions a) {
        super(a);
    }
}
