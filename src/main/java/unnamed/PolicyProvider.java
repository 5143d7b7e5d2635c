/*
 * Abstract contract: test a SlotOwner and list its continuation candidates.
 */
package unnamed;

public abstract class PolicyProvider {
    public abstract boolean     matches(SlotOwner policy);
    public abstract kotlin.coroutines.Continuation[] getCandidates(SlotOwner policy);
}
