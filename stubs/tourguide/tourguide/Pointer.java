/*
 * Stand-in for the tour library's Pointer, which is not served by a package registry. It has only
 * what the app calls: a Pointer given to TourGuide marks the centre of the target with a dot.
 */
package tourguide.tourguide;

public class Pointer {
}
