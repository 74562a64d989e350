/*
 * Stand-in for the launcher's message type (not to be had here): empty.
 */
package rtalk.sm;

public class SystemMessage
{
}
