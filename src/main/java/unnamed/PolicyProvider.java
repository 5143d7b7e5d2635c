package unnamed;

public abstract class PolicyProvider {
    public abstract boolean     matches(SlotOwner policy);
    public abstract Resumable[] getCandidates(SlotOwner policy);
}
