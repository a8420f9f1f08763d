// Stand-in for the Realm database library: the Deleteable marker and the update policy of a copy.
package xi

interface d_2

enum class m_2 { ALL }
