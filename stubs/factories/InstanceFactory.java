/* Stand-in for a Glide job-factory callback (library internal, invented name): buildLoadKey makes the job. */
package factories;

public interface InstanceFactory {
    Object buildLoadKey();
}
