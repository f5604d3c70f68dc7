package expressions;

/** Resolves the expressions of div properties. */
public interface ExpressionResolver {
}
