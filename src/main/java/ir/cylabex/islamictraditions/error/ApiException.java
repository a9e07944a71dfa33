/*
 * A checked exception that carries an ErrorDetail built from an error code and body. Its message
 * is the detail's message field, and both public constructors go through the private one that
 * takes an ErrorDetail.
 */
package ir.cylabex.islamictraditions.error;

public final class ApiException extends Exception
{

	private ErrorDetail	error;

	public ApiException(int errorCode, String errorBody)
	{
		this(new ErrorDetail(errorCode, errorBody));
	}

	public ApiException(int errorCode, String errorBody, Exception cause)
	{
		this(new ErrorDetail(errorCode, errorBody), cause);
	}

	private ApiException(ErrorDetail error)
	{
		this(error, null);
	}

	private ApiException(ErrorDetail error, Exception cause)
	{
		super(error.message, cause);
		this.error = error;
	}

	public ErrorDetail getError()
	{
		return error;
	}
}
