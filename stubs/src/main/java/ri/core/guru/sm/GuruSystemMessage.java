/*
 * Stand-in for the Guru object server (not to be had here): a system message from a guru.
 */
package ri.core.guru.sm;

public class GuruSystemMessage
{
}
