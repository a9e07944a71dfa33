/*
 * Holds an API error's status code and response body as final values, with the body kept unchanged
 * as the message.
 */
package ir.cylabex.islamictraditions.error;

/**
 * What an API error carries: its code, and the body that came with it as its message.
 */
public final class ErrorDetail
{

	public final int	code;
	public final String	message;

	public ErrorDetail(int code, String body)
	{
		this.code = code;
		this.message = body;
	}
}
