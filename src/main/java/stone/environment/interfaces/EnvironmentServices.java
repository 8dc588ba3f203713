package stone.environment.interfaces;

/**
 * The services one environment offers; the factories hand out its subtypes.
 */
public interface EnvironmentServices {
}
