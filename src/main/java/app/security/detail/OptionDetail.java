/*
 * Adds nothing to QuoteDetail; only its type sets it apart.
 */
package app.security.detail;

public class OptionDetail extends QuoteDetail
{
}
