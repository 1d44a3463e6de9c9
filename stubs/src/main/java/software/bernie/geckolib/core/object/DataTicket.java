// Stand-in for GeckoLib's software.bernie.geckolib.core.object.DataTicket: a typed key for extra data handed to animation predicates.
package software.bernie.geckolib.core.object;

public record DataTicket<D>(String id, Class<? extends D> objectType) {
}
